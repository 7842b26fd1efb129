package GalleTor;

import javax.swing.JFrame;

public final class FrameToFront {
	public static void toFront(JFrame frame) {
		// iconify first so that restoring brings the window to the front
		if (frame.getExtendedState() == JFrame.NORMAL) {
			frame.setExtendedState(JFrame.ICONIFIED);
		}
		
		frame.setExtendedState(JFrame.NORMAL);
		frame.setVisible(true);
		frame.toFront();
		frame.requestFocus();
	}
}
