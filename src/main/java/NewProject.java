import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The MIDlet: it creates the one GameCanvas, shows it and starts its loop. */
public class NewProject extends MIDlet {
	public GameCanvas game;

	protected void startApp() {
		if (this.game == null) {
			this.game = new GameCanvas(this);
			this.game.start();
		}

		Display.getDisplay(this).setCurrent(this.game);
	}

	protected void pauseApp() {
		this.game.renderer.stopSounds();
	}

	protected void destroyApp(boolean unconditional) {
		this.game.running = 0;
		this.game.renderer.stopSounds();
	}
}
