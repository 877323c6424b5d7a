import javax.microedition.midlet.MIDlet;

public class NewProject extends MIDlet {
	public GameCanvas game;

	protected void startApp() {
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
