package GalleTor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

// listens on the loopback address; a later start knocks here to bring this window to the front
public class SocketSever extends Thread {
	static final int PORT = 47329;
	
	JFrame frame;
	
	SocketSever(JFrame frame) {
		this.frame = frame;
	}
	
	@Override
	public void run() {
		try (ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress())) {
			while (true) {
				server.accept().close();
				SwingUtilities.invokeLater(() -> FrameToFront.toFront(frame));
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
