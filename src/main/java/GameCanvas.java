import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's full-screen canvas. It holds the player and stage state that ObjectRenderer reads
 * and changes.
 */
public class GameCanvas extends Canvas {
	public static Image bannerImage;
	public static Image ballImage;
	public static Image inOutImage;
	// Screen y of the player's top; 72 stands on the ground line at 108.
	public static int jumpHeight = 72;
	public static byte soundEnabled = 1;

	public NewProject midlet;
	public ObjectRenderer renderer;
	public int scrollX;
	public int scrollY;
	public int offsetX;
	public int screenWidth;
	public int screenHeight;
	public byte playerX;
	public int playerY;
	public int frameWidth = 30;
	public int playerHeight = 36;
	public int action = 1;
	public int action2;
	public int actionStep;
	public int actionPhase;
	public int frame;
	// 2 faces right, anything else left.
	public int direction = 2;
	// The stage number, from 1.
	public int direction2 = 1;
	public int hitState;
	public int attackState;
	public int effectMode;
	public int phase;
	public int fallY;
	public int endReason;
	public int running;
	public int nextState;
	public int showBounds;
	public int stormPhase;
	public long score;
	public int health = 100;
	public int lives = 3;
	public int axeCount;
	public Image idleImage;
	public Image climbImage;
	public Image backImage;

	public GameCanvas(NewProject midlet) {
		this.midlet = midlet;
		this.setFullScreenMode(true);
		this.screenWidth = this.getWidth();
		this.screenHeight = this.getHeight();
		this.renderer = new ObjectRenderer(this);
	}

	protected void paint(Graphics g) {
	}
}
