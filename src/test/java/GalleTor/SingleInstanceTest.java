/*
 * Checks both sides of the loopback single-instance check: with nothing listening
 * SocketClient.init returns, and once SocketSever listens, a knock on its port must lead to the
 * frame becoming visible.
 */
package GalleTor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class SingleInstanceTest {
	@Test
	void laterStartBringsTheRunningWindowToTheFront() throws Exception {
		// nothing listens yet: init returns and the start goes on
		new SocketClient().init();

		JFrame frame = new JFrame();
		new SocketSever(frame).start();
		JavaInterfaseTest.waitFor(() -> {
			try (Socket knock = new Socket(InetAddress.getLoopbackAddress(), SocketSever.PORT)) {
				return true;
			} catch (IOException ex) {
				return false;
			}
		});
		JavaInterfaseTest.waitFor(frame::isVisible);
	}
}
