package GalleTor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class SocketClient {
	// where an instance already runs, the connection asks it to come to the front and this start ends
	public void init() {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), SocketSever.PORT)) {
			System.out.println("GalleTor is already running");
			System.exit(0);
		} catch (IOException ex) {
		}
	}
}
