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
		{850, -160, 12, 850, -160, 0},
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

	public static Image bonusImage;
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
	public int rising;
	public int actionStep;
	public int actionPhase;
	public int frame;
	// 2 faces right, anything else left.
	public int direction;
	// The stage number, from 1.
	public int stageNumber = 1;
	public int hitState;
	public int attackState;
	public int effectMode;
	public int phase;
	public int fallY;
	public int endReason;
	public int running;
	public int nextState;
	public int showBounds;
	public int showAxeBounds;
	public long score;
	public int health;
	public int lives = 3;
	public int axeCount;
	public Image pushImage;
	public Image climbImage;
	public Image lifeImage;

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
		this.setAction(1);
		this.actionStep = 0;
		this.actionPhase = 0;
		this.direction = 2;
		this.attackState = 0;
		this.effectMode = 0;
		this.phase = 0;
		this.fallY = 0;
		this.nextState = 0;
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

		this.renderer.stopSounds();
	}

	/**
	 * One frame: the player's rules, then the frame drawn into frameImage. The two paint passes
	 * advance the objects, so this runs exactly once per frame.
	 */
	public void playFrame() {
		++this.frame;
		if (this.health <= 0 || this.action == 95 || this.action == 81) {
			// A death pauses a moment, then costs a life and lays the stage again, or ends the
			// game with the last one.
			this.health = 0;
			if (++this.actionStep > 12) {
				if (--this.lives > 0) {
					this.layStage();
				} else {
					this.running = 0;
				}
			}
		} else if (this.effectMode == 1) {
			// The stage closes and the keys do nothing; the tunnel ends stage 1 once fallY is
			// back at 0.
			this.fallY = Math.min(this.fallY + 8, 0);
		} else {
			this.movePlayer();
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
			pose = this.pushImage;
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
		if (this.effectMode == 1) {
			// The closing band grows from the top as fallY rises to 0.
			g.fillRect(0, 0, this.screenWidth, this.fallY + 128);
			g.setColor(0xFFFFFF);
		}

		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawString(this.score + " H" + this.health + " L" + this.lives + " A" + this.axeCount, 1, 0, 20);
		if (this.running == 0 && this.nextState == 6) {
			// The stage is finished: the next one starts with the score and the lives kept.
			this.renderer.stopSounds();
			++this.stageNumber;
			this.layStage();
		} else if (this.running == 0) {
			g.drawString("GAME OVER", this.screenWidth / 2, 40, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Score " + this.score, this.screenWidth / 2, 60, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * The player's rules: walk, jump and fall, attack, throw the axe and climb. Landing on a top
	 * and being pushed off its side are the renderer's.
	 */
	public void movePlayer() {
		if (this.action == 85 || this.action == 96) {
			this.action = 1;
		}

		if (this.action == 83) {
			// On a ladder UP and DOWN climb, never below the ground line, and LEFT or RIGHT steps
			// a body's width off it into a fall.
			if ((this.keys & (1 << UP)) != 0) {
				jumpHeight -= 4;
			} else if ((this.keys & (1 << DOWN)) != 0) {
				jumpHeight = Math.min(jumpHeight + 4, GROUND);
			} else if (this.walk(this.frameWidth)) {
				this.setAction(3);
			}

			return;
		}

		if ((this.keys & (1 << GAME_A)) != 0 && this.axeCount > 0 && ObjectRenderer.objects[0][0] == -100) {
			ObjectRenderer.objects[0] = new short[] {(short) (this.playerX - this.scrollX), (short) jumpHeight, 700, 0, 0, 0};
			--this.axeCount;
		}

		if (this.action == 90 && this.frame > 4) {
			this.setAction(1);
		}

		if (this.action == 1 && (this.keys & (1 << FIRE)) != 0) {
			this.setAction(90);
		} else if (this.action == 1 && (this.keys & (1 << UP)) != 0) {
			this.setAction(3);
			this.rising = 1;
		}

		// Walking while above the ground starts a fall, unless a top catches the player again.
		if ((this.action == 1 || this.action == 3) && this.walk(4) && this.action == 1 && jumpHeight < GROUND) {
			this.setAction(3);
		}

		if (this.action == 3 && this.rising == 1) {
			// Rises 40 px, then falls.
			jumpHeight -= 4;
			if (this.frame >= 9) {
				this.rising = 0;
			}
		} else if (this.action == 3 || this.action == 4) {
			// The frame that reaches the ground line is still a fall, so the renderer can push
			// the player off a side it lands against.
			if (jumpHeight >= GROUND) {
				jumpHeight = GROUND;
				this.setAction(1);
			} else {
				jumpHeight += 4;
			}
		}

		this.attackState = this.action == 90 ? 1 : 0;
	}

	/** LEFT or RIGHT held: scrolls the stage by step and faces that way. */
	public boolean walk(int step) {
		if ((this.keys & (1 << RIGHT)) != 0) {
			this.scrollX -= step;
			this.direction = 2;
		} else if ((this.keys & (1 << LEFT)) != 0) {
			this.scrollX += step;
			this.direction = 1;
		} else {
			return false;
		}

		return true;
	}

	/** A new state for the player: frame counts its frames from 0, and a fall has rising 0. */
	public void setAction(int action) {
		this.action = action;
		this.rising = 0;
		this.frame = 0;
	}

	protected void paint(Graphics g) {
		g.drawImage(this.frameImage, 0, 0, 20);
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_NUM0) {
			soundEnabled = (byte) (1 - soundEnabled);
		}

		this.keys |= 1 << this.getGameAction(keyCode);
	}

	protected void keyReleased(int keyCode) {
		this.keys &= ~(1 << this.getGameAction(keyCode));
	}
}
