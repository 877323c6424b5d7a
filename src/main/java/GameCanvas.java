import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's full-screen canvas. It holds the player and stage state that ObjectRenderer reads
 * and changes, and runs the game loop: each frame is drawn once into frameImage, and paint only
 * shows it, because both paint passes of the renderer also advance the objects.
 */
public class GameCanvas extends Canvas implements Runnable {
	/**
	 * The stage, copied into ObjectRenderer.objects whenever it is laid. Each row is {x, y, type,
	 * [3], [4], [5]}, standing on the ground line at y 108. Row 0 is the axe slot, parked at x -100
	 * until thrown. Type 12 keeps its origin x and y in [3] and [4].
	 */
	public static final short[][] STAGE = {
		{-100, 0, 700, 0, 0, 0},
		{40, 20, 21, 0, 0, 0},
		{120, 102, 600, 0, 0, 0},
		{150, 58, 25, 0, 0, 0},
		{220, 97, 501, 0, 0, 0},
		{250, 97, 502, 0, 0, 0},
		{280, 97, 503, 0, 0, 0},
		{330, 100, 201, 0, 0, 0},
		{380, 97, 511, 0, 0, 0},
		{520, 92, 9, 0, 0, 0},
		{600, 88, 506, 0, 0, 0},
		{700, 86, 31, 0, 0, 0},
		{850, -40, 12, 850, -40, 0},
		{1050, 102, 605, 0, 0, 0},
		{1120, 97, 701, 0, 0, 0},
		{1200, 85, 32, 0, 0, 0},
		{1330, 36, 507, 0, 0, 0},
		{1520, 68, 508, 0, 0, 0},
		{1600, 93, 512, 0, 0, 0},
		{1660, 39, 602, 0, 0, 0},
		{1820, 64, 17, 0, 0, 0},
		{2080, 76, 41, 0, 0, 0},
		{2160, 98, 513, 0, 0, 0},
		{2260, 76, 609, 0, 0, 0},
		{2360, 43, 606, 0, 0, 0},
		{2420, 37, 601, 0, 0, 0},
		{2500, 39, 608, 0, 0, 0},
		{2580, 95, 610, 0, 0, 0},
		{2760, -7, 510, 0, 0, 0},
		{2860, 49, 509, 0, 0, 0}
	};
	// The player's top when standing on the ground line.
	public static final int GROUND = 72;

	public static Image bannerImage;
	public static Image ballImage;
	public static Image inOutImage;
	// Screen y of the player's top; playerY follows it.
	public static int jumpHeight = GROUND;
	public static byte soundEnabled = 1;

	public NewProject midlet;
	public ObjectRenderer renderer;
	public Image frameImage;
	// Game actions of the keys held down, one bit each.
	public int keys;
	public int scrollX;
	public int scrollY;
	public int offsetX;
	public int screenWidth;
	public int screenHeight;
	public byte playerX;
	public int playerY;
	public int frameWidth = 30;
	public int playerHeight = 36;
	public int action;
	public int action2;
	public int actionStep;
	public int actionPhase;
	public int frame;
	// 2 faces right, anything else left.
	public int direction;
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
	public int health;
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
		this.frameImage = Image.createImage(this.screenWidth, this.screenHeight);
		this.renderer = new ObjectRenderer(this);
		this.layStage();
	}

	/**
	 * Lays a fresh copy of the stage, since the renderer edits rows in place, and puts the
	 * scroll and the player back at the start.
	 */
	public void layStage() {
		try {
			// Nothing in the renderer loads these two; the cart drops spriteImages[0].
			if (ballImage == null) {
				ballImage = Image.createImage("/ball");
			}

			if (this.renderer.spriteImages[0] == null) {
				this.renderer.spriteImages[0] = Image.createImage("/platform");
			}
		} catch (Exception e) {
		}

		ObjectRenderer.objects = new short[STAGE.length][];
		for (int i = 0; i < STAGE.length; ++i) {
			ObjectRenderer.objects[i] = new short[6];
			System.arraycopy(STAGE[i], 0, ObjectRenderer.objects[i], 0, 6);
		}

		this.scrollX = 0;
		this.offsetX = 0;
		this.playerX = 20;
		jumpHeight = GROUND;
		this.playerY = GROUND;
		this.action = 1;
		this.direction = 2;
		this.health = 100;
		this.running = 1;
	}

	public void start() {
		new Thread(this).start();
	}

	public void run() {
		while (this.running == 1) {
			this.playFrame();
			this.repaint();
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * One frame: the player's rules, then the frame drawn into frameImage. The two paint passes
	 * advance the objects, so this runs exactly once per frame.
	 */
	public void playFrame() {
		if ((this.keys & (1 << RIGHT)) != 0) {
			this.scrollX -= 4;
			this.direction = 2;
		} else if ((this.keys & (1 << LEFT)) != 0) {
			this.scrollX += 4;
			this.direction = 1;
		}

		this.offsetX = this.scrollX;
		this.playerY = jumpHeight;

		Graphics g = this.frameImage.getGraphics();
		g.setColor(0x88BBEE);
		g.fillRect(0, 0, this.screenWidth, 108);
		g.setColor(0x557733);
		g.fillRect(0, 108, this.screenWidth, this.screenHeight - 108);
		this.renderer.paintObjects(g);
		this.renderer.paintSprites(g);
		Image pose = null;
		if (this.action == 4) {
			pose = this.idleImage;
		} else if (this.action == 83) {
			pose = this.climbImage;
		}

		if (pose != null) {
			g.drawImage(pose, this.playerX, this.playerY, 20);
		} else {
			g.setColor(0x2244CC);
			g.fillRect(this.playerX, this.playerY, this.frameWidth, this.playerHeight);
		}

		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString(this.score + " H" + this.health + " L" + this.lives + " A" + this.axeCount, 1, 0, 20);
	}

	protected void paint(Graphics g) {
		g.drawImage(this.frameImage, 0, 0, 20);
	}

	protected void keyPressed(int keyCode) {
		this.keys |= 1 << this.getGameAction(keyCode);
	}

	protected void keyReleased(int keyCode) {
		this.keys &= ~(1 << this.getGameAction(keyCode));
	}
}
