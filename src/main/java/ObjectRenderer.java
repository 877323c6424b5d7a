/*
 * Draws and updates every row of the shared objects table once per frame. Each row holds x, y, a
 * type code in column 2 and per-type state in columns 3 to 5. paintObjects and paintSprites each
 * walk the whole table and pick the rows near the visible area. For each such row they draw
 * through clips into shared sprite sheets, advance animation counters and positions, and write
 * results such as action, health, score and scroll back into the GameCanvas. hitsPlayer tests a
 * screen box against the player and hitsAxe tests a box against row 0. Images load on first use
 * and some branches drop other images when they load; sounds are static, loaded by loadSound and
 * halted or released by stopSounds.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One instance works for the GameCanvas passed to its constructor. The image fields belong to each
 * instance and are filled on demand by the paint methods. The sounds, the spinner frame counter,
 * finishFlag and the object table are static and shared by every instance.
 */
public class ObjectRenderer {
	/**
	 * Six slots, of which the code here uses 0, 2, 3 and 4. Slots 2 and 3 hold the two sheets of
	 * type 31, slot 4 the sheet of type 32, and slot 0 is drawn by type 17. Types 41 and 510 set
	 * some slots back to null. Slots 2 to 4 then load again the next time their type is painted,
	 * while slot 0 is only read and cleared in this class.
	 */
	public Image[] spriteImages;
	/**
	 * Each single image below is loaded by the branch of its type the first time a row of that
	 * type is painted. It is kept afterwards unless another branch clears it, and while a load
	 * keeps failing it is retried on every frame.
	 */
	public Image spinnerImage;
	public Image bridgeImage;
	public Image cartImage;
	public Image stoneImage;
	public Image brickImage;
	public Image angelImage;
	public Image tunnelImage;
	public Image doorImage;
	public Image liftImage;
	public Image cableImage;
	public Image shadowImage;
	public Image jetImage;
	public Image axeImage;
	public Image overlayImage;

	/**
	 * The constructor assigns these fields on every construction, so the newest instance's sounds
	 * replace the earlier ones for every instance.
	 */
	public static Sound bonusSound;
	public static Sound deathSound;
	public static Sound liftSound;
	public static Sound menuSound;
	/**
	 * Scratch buffer shared by every loadSound call in this class. Each call copies what it read
	 * into a new array, so one sound's bytes do not change when the next sound loads. A sound file
	 * longer than these 50 bytes is cut to its first 50.
	 */
	public static byte[] soundBuffer = new byte[50];
	public static byte pendingFlag = 0;
	public static byte idleFlag = 0;
	public static byte pausedFlag = 0;
	/**
	 * Row index of the most recent type 41 row drawn by paintObjects. It keeps its last value when
	 * no such row is visible.
	 */
	public byte cartIndex;
	/**
	 * Rotation frame for type 9, kept in 1 to 5. It is static and advances once per type 9 row
	 * drawn. With two spinners visible, the first shows frame 1 and the second frame 2, and on the
	 * next paint they show 3 and 4.
	 */
	public static byte frameIndex = 1;
	/**
	 * Set to 1 by the type 510 lift at its states 4 and 6. Nothing in this class clears it.
	 */
	public static byte finishFlag = 0;
	/**
	 * Rows are x, y, type and then three per-type state columns, so every row needs at least six
	 * entries. An x of -100 marks a removed row for types 31, 32, 600, 605 and 700. Row 0 is also
	 * read as the axe by hitsAxe, and rows 0 and 1 are written by types 31, 32 and 608.
	 */
	public static short[][] objects;
	/**
	 * The paint methods read this canvas's scroll, player, stage and action fields and write
	 * action, health, score, frame and scroll back into it.
	 */
	public GameCanvas game;
	public byte audioType = 0;


	/**
	 * Allocates the six sprite slots, loads the shared bonus image if no instance has, and then
	 * loads the bonus and death sounds. One try covers all three steps. A failure at any step
	 * skips the steps after it, and the exception is swallowed.
	 */
	public ObjectRenderer(GameCanvas game) {
		this.game = game;

		try {
			this.spriteImages = new Image[6];
			// bonusImage is static and is created only if no earlier instance loaded it.
			if (GameCanvas.bonusImage == null) {
				GameCanvas.bonusImage = Image.createImage("/fs");
			}
			// Both sounds pass through the same 50-byte soundBuffer. loadSound copies the bytes
			// out, so the second load leaves the first sound intact.
			bonusSound = loadSound(game.midlet, "/bonus.ott", soundBuffer);
			deathSound = null;
			// deathSound was cleared just before this call, so if this load throws it stays null.
			// paintSprites then raises a NullPointerException the first time it plays the sound
			// with sound on.
			deathSound = loadSound(game.midlet, "/hurt.ott", soundBuffer);
		} catch (Exception e) {
		}

	}

	/**
	 * Draws and updates the first group of object types, each row on its own, and ends by
	 * restoring a full-screen clip. Most types place themselves at scrollX + x and scrollY + y.
	 * Types 41, 513 and 606 use offsetX for x, and type 509 uses a fixed screen y of 49. Each row
	 * has its own try, so an exception, such as a null image after a failed load, skips only that
	 * row for this frame.
	 */
	public void paintObjects(Graphics g) {
		// dg draws on the same Graphics, so each clip set on g also limits the mirrored draws made
		// through dg.
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);

		// idx is a byte, so this walk depends on objects holding at most 127 rows.
		for (byte idx = 0; idx < objects.length; ++idx) {
			try {
				// 只处理屏幕范围内的对象，类型 507 向左多留 160 像素
				if (-this.game.scrollX + this.game.screenWidth >= objects[idx][0] && (-this.game.scrollX <= objects[idx][0] + this.game.screenWidth || -this.game.scrollX <= objects[idx][0] + 160 && objects[idx][2] == 507)) {
					// Type 21 is a fixed shape of filled rectangles and lines, three colours deep,
					// inside a 14 x 88 clip. It has no collision and no state.
					if (objects[idx][2] == 21) {
						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 14, 88);
						g.setColor(3286817);
						g.fillRect(this.game.scrollX + objects[idx][0] + 5, objects[idx][1] + this.game.scrollY + 0, 4, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 3, objects[idx][1] + this.game.scrollY + 1, 8, 2);
						g.fillRect(this.game.scrollX + objects[idx][0] + 6, objects[idx][1] + this.game.scrollY + 5, 2, 46);
						g.fillRect(this.game.scrollX + objects[idx][0] + 5, objects[idx][1] + this.game.scrollY + 51, 4, 29);
						g.fillRect(this.game.scrollX + objects[idx][0] + 4, objects[idx][1] + this.game.scrollY + 80, 6, 8);
						g.fillRect(this.game.scrollX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY + 31, 14, 1);
						g.drawLine(this.game.scrollX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY + 33, this.game.scrollX + objects[idx][0] + 4, objects[idx][1] + this.game.scrollY + 36);
						g.drawLine(this.game.scrollX + objects[idx][0] + 4, objects[idx][1] + this.game.scrollY + 36, this.game.scrollX + objects[idx][0] + 6, objects[idx][1] + this.game.scrollY + 33);
						g.drawLine(this.game.scrollX + objects[idx][0] + 9, objects[idx][1] + this.game.scrollY + 34, this.game.scrollX + objects[idx][0] + 11, objects[idx][1] + this.game.scrollY + 36);
						g.drawLine(this.game.scrollX + objects[idx][0] + 11, objects[idx][1] + this.game.scrollY + 36, this.game.scrollX + objects[idx][0] + 14, objects[idx][1] + this.game.scrollY + 33);
						g.setColor(6710886);
						g.fillRect(this.game.scrollX + objects[idx][0] + 6, objects[idx][1] + this.game.scrollY + 0, 2, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 4, objects[idx][1] + this.game.scrollY + 2, 6, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 5, objects[idx][1] + this.game.scrollY + 3, 5, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 7, objects[idx][1] + this.game.scrollY + 5, 1, 66);
						g.fillRect(this.game.scrollX + objects[idx][0] + 6, objects[idx][1] + this.game.scrollY + 71, 1, 11);
						g.setColor(16777215);
						g.fillRect(this.game.scrollX + objects[idx][0] + 4, objects[idx][1] + this.game.scrollY + 3, 1, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 5, objects[idx][1] + this.game.scrollY + 4, 4, 1);
					} else if (objects[idx][2] == 25) {
						// Type 25 draws the shared ballImage from the row's top-left corner,
						// clipped to 35 x 50. It has no collision.
						g.setClip(this.game.scrollX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY + 0, 35, 50);
						g.drawImage(GameCanvas.ballImage, this.game.scrollX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY + 0, 20);
					} else if (objects[idx][2] == 31 && objects[idx][0] != -100) {
						try {
							// Type 31 uses two sheets. Slot 3 holds its moving frames in 37 px
							// cells, 22 px tall. Slot 2 holds its contact frames in 30 px cells,
							// 37 px tall and drawn 18 px above y. A failed load leaves the slot
							// null, and the draws below then throw into this row's catch.
							if (this.spriteImages[3] == null) {
								this.spriteImages[3] = Image.createImage("/bw");
							}

							if (this.spriteImages[2] == null) {
								this.spriteImages[2] = Image.createImage("/bh");
							}
						} catch (Exception e) {
						}

						// First test: row 0 overlapping the wide 38 x 23 box while objects[0][3]
						// is 0. hitsAxe gets the row's stored x and y without scrollX or scrollY.
						// Column 4 records that the first hit frame has been shown, and column 3
						// that the row is being knocked away.
						if (this.hitsAxe(objects[idx][0], objects[idx][1], (byte) 1, g) == 1 && objects[0][3] == 0) {
							// First hit frame: the row shows contact cell 0 once, steps 5 px right
							// and sets [4]. Later frames of this test then take the knock-away
							// path below. Row 0 is moved 20 px down as well.
							if (objects[idx][4] == 0) {
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY - 18, 30, 37);
								g.drawImage(this.spriteImages[2], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY - 18, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								objects[idx][0] = (short) (objects[idx][0] + 5);
								objects[idx][4] = 1;
								objects[0][1] += 20;
							} else {
								// Knock-away: [3] is set to 1. On later frames, if this test
								// misses, the [3] check at the hitsPlayer branch still routes the
								// row into the same knock-away path. Every knock-away frame moves
								// row 0 down 20 px.
								++objects[idx][5];
								objects[idx][3] = 1;
								objects[0][1] += 20;
								// The row's screen right edge, scrollX + x + 37, at or left of
								// playerX means the row is left of the player. It then moves 11 px
								// further left, drawn unflipped; otherwise it moves 11 px right,
								// drawn mirrored. Example: scrollX -100, x 150, playerX 90 gives
								// 87 <= 90, so x drops to 139.
								if (this.game.scrollX + objects[idx][0] + 37 <= this.game.playerX) {
									objects[idx][0] = (short) (objects[idx][0] - 11);
									// [5] is incremented before these tests, so it runs 1, 2, 3.
									// Value 1 shows the cell at offset 0, values 2 and 3 show the
									// cell at -37, and 3 also resets the counter to 0, so the next
									// increment starts the cycle again at 1.
									if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
										g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 2 && objects[idx][5] < 3) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
										g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 3) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
										g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										objects[idx][5] = 0;
									}
								} else {
									objects[idx][0] = (short) (objects[idx][0] + 11);
									if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
										// Flipping
										// reverses the frame order across the sheet, so this
										// branch swaps the 0 and -37 offsets of the unflipped one.
										dg.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 2 && objects[idx][5] < 3) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
										dg.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 3) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
										dg.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										objects[idx][5] = 0;
									}
								}

								// Once the row is entirely off either side of the view, x becomes
								// -100, [3] is cleared and score gains 50. The -100 fails the
								// branch test, so the row is skipped from then on. Example with
								// scrollX -100 and screenWidth 128: x above 228 or below 63
								// removes it.
								if (objects[idx][0] > -this.game.scrollX + this.game.screenWidth || objects[idx][0] + 37 < -this.game.scrollX) {
									objects[idx][0] = -100;
									objects[idx][3] = 0;
									this.game.score += 50L;
								}
							}
						} else if (this.hitsPlayer(this.game.scrollX + objects[idx][0] + 4, objects[idx][1] + this.game.scrollY, 23, 23) || objects[idx][3] != 0) {
							// Actions 85 and 90, and a row already knocked, go to the knock-away
							// path in the else branch. Any other action with [3] at 0 runs the
							// contact cycle.
							if (this.game.action != 85 && this.game.action != 90 && objects[idx][3] == 0) {
								if (this.game.action == 95) {
									if (this.game.action == 85) {
										objects[idx][0] = (short) (objects[idx][0] + 10);
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
										g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										continue;
									}
								}

								// Two-frame contact cycle. [5] at 0 shows contact cell 0 and sets
								// 1. The next frame shows contact cell 1 at offset -30, resets [5]
								// to 0 and sets action 95. So action becomes 95 on every second
								// frame of contact.
								if (objects[idx][5] == 0) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY - 18, 30, 37);
									g.drawImage(this.spriteImages[2], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY - 18, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									objects[idx][5] = 1;
								} else if (objects[idx][5] >= 1) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY - 18, 30, 37);
									g.drawImage(this.spriteImages[2], this.game.scrollX + objects[idx][0] - 30, objects[idx][1] + this.game.scrollY - 18, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									objects[idx][5] = 0;
									this.game.action = 95;
								}

								// Health at 0 or below moves the row to x -100, which removes it
								// from later frames without the 50-point score.
								if (this.game.health <= 0) {
									objects[idx][0] = -100;
								}
							} else {
								// Same knock-away sequence as the row 0 path above: first hit
								// frame, then 11 px steps away from the player, the 1, 2, 3 frame
								// cycle, and removal with 50 points once off screen. The
								// difference is that the first frame here also sets action to 1.
								if (objects[idx][4] == 0) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY - 18, 30, 37);
									g.drawImage(this.spriteImages[2], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY - 18, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									objects[idx][0] = (short) (objects[idx][0] + 5);
									objects[idx][4] = 1;
									objects[0][1] += 20;
									this.game.action = 1;
								} else {
									++objects[idx][5];
									objects[idx][3] = 1;
									objects[0][1] += 20;
									if (this.game.scrollX + objects[idx][0] + 37 <= this.game.playerX) {
										objects[idx][0] = (short) (objects[idx][0] - 11);
										if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
											g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
											g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
											g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										} else if (objects[idx][5] >= 2 && objects[idx][5] < 3) {
											g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
											g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY + 0, 20);
											g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										} else if (objects[idx][5] >= 3) {
											g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
											g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY + 0, 20);
											g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
											objects[idx][5] = 0;
										}
									} else {
										objects[idx][0] = (short) (objects[idx][0] + 11);
										if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
											g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
											dg.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY, 20, DirectGraphics.FLIP_HORIZONTAL);
											g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										} else if (objects[idx][5] >= 2 && objects[idx][5] < 3) {
											g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
											dg.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 20, DirectGraphics.FLIP_HORIZONTAL);
											g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										} else if (objects[idx][5] >= 3) {
											g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
											dg.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 20, DirectGraphics.FLIP_HORIZONTAL);
											g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
											objects[idx][5] = 0;
										}
									}

									if (objects[idx][0] > -this.game.scrollX + this.game.screenWidth || objects[idx][0] + 37 < -this.game.scrollX) {
										objects[idx][0] = -100;
										objects[idx][3] = 0;
										this.game.score += 50L;
									}
								}
							}
						} else {
							// No contact: the row walks left 3 px per frame. [5] is incremented
							// before drawing, so the frames run 1, 2, 3. This shows the cell at
							// offset 0 once and the cell at -37 twice, and 3 resets the counter.
							++objects[idx][5];
							if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
								g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
							} else if (objects[idx][5] >= 2 && objects[idx][5] < 3) {
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
								g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY + 0, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
							} else if (objects[idx][5] >= 3) {
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 37, 22);
								g.drawImage(this.spriteImages[3], this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY + 0, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								objects[idx][5] = 0;
							}

							objects[idx][0] = (short) (objects[idx][0] - 3);
						}
					} else if (objects[idx][2] == 32 && objects[idx][0] != -100) {
						//狼
						try {
							// Type 32 uses one sheet in slot 4. Every draw offset below is a
							// multiple of 28, so each picks one 28 px cell of the sheet through a
							// 27 or 28 px wide clip, 23 px tall.
							if (this.spriteImages[4] == null) {
								this.spriteImages[4] = Image.createImage("/Wolfs");
							}
						} catch (Exception e) {
						}

						// Axe test with the narrower box, wide 0, 28 x 24. Unlike type 31 it does
						// not check objects[0][3] and has no separate first-hit frame, so the row
						// starts moving away at once. Row 0 is moved 20 px down on every such
						// frame.
						if (this.hitsAxe(objects[idx][0], objects[idx][1], (byte) 0, g) == 1) {
							objects[idx][3] = 1;
							++objects[idx][5];
							objects[0][1] += 20;
							// The row steps 10 px away from the player, using its 27 px width for
							// the side test. [5] runs 1 to 7 after the increment. Value 1 shows
							// cell 0, 2 and 3 cell 1, 4 and 5 cell 3, and 6 and 7 cell 4, with 7
							// resetting the counter.
							if (this.game.scrollX + objects[idx][0] + 27 <= this.game.playerX) {
								objects[idx][0] = (short) (objects[idx][0] - 10);
								if (objects[idx][5] >= 0 && objects[idx][5] < 2) {//狼向一侧走动画的坐标偏移设置
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 2 && objects[idx][5] < 4) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 28, objects[idx][1] + this.game.scrollY + 0, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 4 && objects[idx][5] < 6) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 84, objects[idx][1] + this.game.scrollY + 0, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 6 && objects[idx][5] < 7) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 112, objects[idx][1] + this.game.scrollY + 0, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 7) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 112, objects[idx][1] + this.game.scrollY + 0, 20);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									objects[idx][5] = 0;
								}
							} else {
								// Moving right draws the sheet mirrored, with offsets -168, -140,
								// -112, -84 and -84 for the same counter ranges as the unflipped
								// branch.
								objects[idx][0] = (short) (objects[idx][0] + 10);
								if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 168, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 2 && objects[idx][5] < 4) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 140, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 4 && objects[idx][5] < 6) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 112, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 6 && objects[idx][5] < 7) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
									dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 84, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								} else if (objects[idx][5] >= 7) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
									dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 84, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
									g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									objects[idx][5] = 0;
								}
							}

							// Leaving the view removes the row as for type 31: x is set to -100
							// and [3] is cleared. No score is added here.
							if (objects[idx][0] > -this.game.scrollX + this.game.screenWidth || objects[idx][0] + 27 < -this.game.scrollX) {
								objects[idx][0] = -100;
								objects[idx][3] = 0;
							}
						} else if ((this.hitsPlayer(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 17, 23) || objects[idx][3] != 0)
								&& this.game.action != 991 && this.game.action != 85) {
							// The player touches a 17 x 23 box at the row, or the row is already
							// knocked. Actions 991 and 85 skip this whole branch, so even a
							// knocked row walks while action is 85. Inside, action 90 or a knocked
							// row leads to the knock-away path and anything else runs the contact
							// cycle.
							if (this.game.action != 90 && objects[idx][3] == 0) {
								if (this.game.action == 95) {
									if (this.game.action == 85) {
										g.setClip(this.game.scrollX + objects[idx][0] + 10, objects[idx][1] + this.game.scrollY, 27, 23);
										g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 56 + 10, objects[idx][1] + this.game.scrollY + 0, 20);
										continue;
									}
								}

								// Three-frame contact cycle. [5] at 0 shows cell 2 with the clip
								// shifted 10 px right. At 1 it shows cell 5 and sets action 95. At
								// 2 or more it shows cell 6 and resets to 0. So action becomes 95
								// on every third frame of contact.
								if (objects[idx][5] == 0) {
									g.setClip(this.game.scrollX + objects[idx][0] + 10, objects[idx][1] + this.game.scrollY, 27, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 56 + 10, objects[idx][1] + this.game.scrollY + 0, 20);
									objects[idx][5] = 1;
								} else if (objects[idx][5] == 1) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 140, objects[idx][1] + this.game.scrollY + 0, 20);
									objects[idx][5] = 2;
									this.game.action = 95;
								} else if (objects[idx][5] >= 2) {
									g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
									g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 168, objects[idx][1] + this.game.scrollY + 0, 20);
									objects[idx][5] = 0;
								}

								// Health at 0 or below moves the row to x -100, which removes it
								// from later frames.
								if (this.game.health <= 0) {
									objects[idx][0] = -100;
								}
							} else {
								// Knock-away with the same 10 px movement, frame offsets and
								// removal as the row 0 path of this type, also pushing row 0 down
								// 20 px each frame.
								objects[idx][3] = 1;
								++objects[idx][5];
								objects[0][1] += 20;
								if (this.game.scrollX + objects[idx][0] + 27 <= this.game.playerX) {
									objects[idx][0] = (short) (objects[idx][0] - 10);
									if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
										g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 2 && objects[idx][5] < 4) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
										g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 28, objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 4 && objects[idx][5] < 6) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
										g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 84, objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 6 && objects[idx][5] < 7) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
										g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 112, objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 7) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
										g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 112, objects[idx][1] + this.game.scrollY + 0, 20);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										objects[idx][5] = 0;
									}
								} else {
									objects[idx][0] = (short) (objects[idx][0] + 10);
									if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
										dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 168, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 2 && objects[idx][5] < 4) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
										dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 140, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 4 && objects[idx][5] < 6) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
										dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 112, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 6 && objects[idx][5] < 7) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
										dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 84, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
									} else if (objects[idx][5] >= 7) {
										g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
										dg.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 84, objects[idx][1] + this.game.scrollY + 0, 20, DirectGraphics.FLIP_HORIZONTAL);
										g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
										objects[idx][5] = 0;
									}
								}

								if (objects[idx][0] > -this.game.scrollX + this.game.screenWidth || objects[idx][0] + 27 < -this.game.scrollX) {
									objects[idx][0] = -100;
									objects[idx][3] = 0;
								}
							}
						} else {
							// 普通行走：向左移动
							if (objects[idx][5] >= 0 && objects[idx][5] < 2) {
								// Walking draws before incrementing, so after the first pass [5]
								// runs 1 to 6. Value 1 shows cell 0, 2 and 3 cell 1, 4 and 5 cell
								// 3, and 6 shows cell 4 and resets to 0; the increment below then
								// makes it 1 again. Each frame also moves the row 2 px left.
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
								g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
							} else if (objects[idx][5] >= 2 && objects[idx][5] < 4) {
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
								g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 28, objects[idx][1] + this.game.scrollY + 0, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
							} else if (objects[idx][5] >= 4 && objects[idx][5] < 6) {
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 27, 23);
								g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 84, objects[idx][1] + this.game.scrollY + 0, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
							} else if (objects[idx][5] >= 6 && objects[idx][5] < 8) {
								g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 28, 23);
								g.drawImage(this.spriteImages[4], this.game.scrollX + objects[idx][0] - 112, objects[idx][1] + this.game.scrollY + 0, 20);
								g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
								objects[idx][5] = 0;
							}

							++objects[idx][5];
							objects[idx][0] = (short) (objects[idx][0] - 2);
						}
					} else if (objects[idx][2] == 201) {
						// Type 201 draws a 160 x 1 line starting 13 px left of x. It recomputes
						// [3] every frame: 1 while the player overlaps a 134 x 10 box at x,
						// otherwise 0.
						g.setClip(this.game.scrollX + objects[idx][0] - 13, objects[idx][1] + this.game.scrollY, 161, 11);
						g.setColor(0);
						g.fillRect(this.game.scrollX + objects[idx][0] - 13, objects[idx][1] + this.game.scrollY + 8, 160, 1);
						if (this.hitsPlayer(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 134, 10)) {
							objects[idx][3] = 1;
						} else {
							objects[idx][3] = 0;
						}
					} else if (objects[idx][2] == 506) {
						try {
							// Type 506 draws stoneImage at its full size, clipped to exactly that
							// size. It has no collision.
							if (this.stoneImage == null) {
								this.stoneImage = Image.createImage("/st");
							}
						} catch (Exception e) {
						}

						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, this.stoneImage.getWidth(), this.stoneImage.getHeight());
						g.drawImage(this.stoneImage, objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 20);
					} else if (objects[idx][2] == 507) {
						try {
							if (this.brickImage == null) {
								this.brickImage = Image.createImage("/bt");
							}

							if (this.doorImage == null) {
								this.doorImage = Image.createImage("/door");
							}
						} catch (Exception e) {
						}
						// The building is assembled from 32 px tiles of one sheet. Each setClip
						// picks a target cell and the draw offset picks the source tile. Draws
						// through dg with FLIP_HORIZONTAL mirror a tile.
						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 64, 32);
						g.drawImage(this.brickImage, this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 20);
						g.setClip(this.game.scrollX + objects[idx][0] + 64, objects[idx][1] + this.game.scrollY, 32, 32);
						g.drawImage(this.brickImage, this.game.scrollX + objects[idx][0] + 32, objects[idx][1] + this.game.scrollY, 20);
						g.setClip(this.game.scrollX + objects[idx][0] + 96, objects[idx][1] + this.game.scrollY, 64, 32);
						dg.drawImage(this.brickImage, this.game.scrollX + objects[idx][0] + 64, objects[idx][1] + this.game.scrollY, 20, DirectGraphics.FLIP_HORIZONTAL);
						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 32, 32, 32);
						g.drawImage(this.brickImage, this.game.scrollX + objects[idx][0] - 64, objects[idx][1] + this.game.scrollY + 32, 20);
						g.setClip(this.game.scrollX + objects[idx][0] + 64, objects[idx][1] + this.game.scrollY + 32, 32, 16);
						g.drawImage(this.brickImage, this.game.scrollX + objects[idx][0] + 32, objects[idx][1] + this.game.scrollY + 16, 20);
						g.setClip(this.game.scrollX + objects[idx][0] + 64, objects[idx][1] + this.game.scrollY + 48, 32, 16);
						g.drawImage(this.brickImage, this.game.scrollX + objects[idx][0] + 32, objects[idx][1] + this.game.scrollY + 32, 20);
						g.setClip(this.game.scrollX + objects[idx][0] + 128, objects[idx][1] + this.game.scrollY + 32, 32, 32);
						dg.drawImage(this.brickImage, this.game.scrollX + objects[idx][0] + 128, objects[idx][1] + this.game.scrollY + 32, 20, DirectGraphics.FLIP_HORIZONTAL);
						// Each door cell draws the door image at the cell's left edge and a
						// mirrored copy 16 px to the right within the same 32 px wide clip. The
						// door columns at x + 32 and x + 96 are drawn twice, once clipped from y +
						// 40 and once from y + 10.
						g.setClip(this.game.scrollX + objects[idx][0] + 32, objects[idx][1] + this.game.scrollY + 40, 32, 32);
						g.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 32, objects[idx][1] + this.game.scrollY + 32, 20);
						dg.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 48, objects[idx][1] + this.game.scrollY + 32, 20, DirectGraphics.FLIP_HORIZONTAL);
						g.setClip(this.game.scrollX + objects[idx][0] + 32, objects[idx][1] + this.game.scrollY + 10, 32, 32);
						g.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 32, objects[idx][1] + this.game.scrollY + 10, 20);
						dg.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 48, objects[idx][1] + this.game.scrollY + 10, 20, DirectGraphics.FLIP_HORIZONTAL);
						g.setClip(this.game.scrollX + objects[idx][0] + 96, objects[idx][1] + this.game.scrollY + 40, 32, 32);
						g.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 96, objects[idx][1] + this.game.scrollY + 32, 20);
						dg.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 112, objects[idx][1] + this.game.scrollY + 32, 20, DirectGraphics.FLIP_HORIZONTAL);
						g.setClip(this.game.scrollX + objects[idx][0] + 96, objects[idx][1] + this.game.scrollY + 10, 32, 32);
						g.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 96, objects[idx][1] + this.game.scrollY + 10, 20);
						dg.drawImage(this.doorImage, this.game.scrollX + objects[idx][0] + 112, objects[idx][1] + this.game.scrollY + 10, 20, DirectGraphics.FLIP_HORIZONTAL);
					} else if (objects[idx][2] == 508) {
						try {
							// The first load of the angel image also drops brickImage, so a type
							// 507 row painted later loads its bricks again. inOutImage is static
							// on GameCanvas and shared by every instance.
							if (this.angelImage == null) {
								this.brickImage = null;
								this.angelImage = Image.createImage("/angel");
								if (GameCanvas.inOutImage == null) {
									GameCanvas.inOutImage = Image.createImage("/in_out");
								}
							}
						} catch (Exception e) {
						}

						// The in_out overlay shows through a 6x8 window only while stageNumber is
						// at least 4, action is 991 and frame is at least 2.
						if (this.game.stageNumber >= 4 && this.game.action == 991 && this.game.frame >= 2) {
							g.setClip(this.game.scrollX + objects[idx][0] + 22, objects[idx][1] + this.game.scrollY + 4, 6, 8);
							g.drawImage(GameCanvas.inOutImage, this.game.scrollX + objects[idx][0] - 37, objects[idx][1] + this.game.scrollY + 2, 20);
						}

						// The angel is drawn after the overlay, so its opaque pixels cover the
						// overlay where the two meet.
						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, this.angelImage.getWidth(), this.angelImage.getHeight());
						g.drawImage(this.angelImage, objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 20);
					} else if (objects[idx][2] == 509) {
						try {
							// The first tunnel load drops cartImage and the canvas's pushImage and
							// climbImage. Types 41, 609 and 17 load the ones they use again when
							// next painted.
							if (this.tunnelImage == null) {
								this.cartImage = null;
								this.game.pushImage = null;
								this.game.climbImage = null;
								this.tunnelImage = Image.createImage("/tunnel");
							}
						} catch (Exception e) {
						}

						// The tunnel is drawn and tested at screen y 49 whatever the row's y is.
						// Its contact strip starts 10 px in, is 20 px wide and is as tall as the
						// image.
						g.setClip(this.game.scrollX + objects[idx][0], 49, this.tunnelImage.getWidth(), this.tunnelImage.getHeight());
						g.drawImage(this.tunnelImage, objects[idx][0] + this.game.scrollX, 49, 20);
						if (this.hitsPlayer(this.game.scrollX + objects[idx][0] + 10, 49, 20, this.tunnelImage.getHeight())) {
							// For stageNumber 1, the first contact sets fallY to -128. The
							// actionPhase guard keeps later frames from resetting it. The level
							// ends with nextState 6 once fallY is back at 0 or above.
							if (this.game.stageNumber == 1) {
								// The effectMode of 1 set here also stops types 600 and 605 from
								// drawing or acting in paintSprites. Action 83 is the value that
								// types 608 and 610 check before acting.
								this.game.action = 83;
								this.game.effectMode = 1;
								this.game.phase = 2;
								if (this.game.actionPhase != 1) {
									this.game.fallY = -128;
									this.game.actionPhase = 1;
								}

								if (this.game.fallY >= 0) {
									this.game.endReason = 0;
									this.game.running = 0;
									this.game.nextState = 6;
								}
							} else if (this.game.stageNumber == 2) {
								// For stageNumber 2, contact ends the level on the same frame with
								// nextState 6. Contact has no effect on any stage other than 1 and
								// 2.
								this.game.action = 83;
								this.game.endReason = 0;
								this.game.running = 0;
								this.game.nextState = 6;
							}
						}
					} else if (objects[idx][2] == 510) {
						try {
							// The first lift load drops sprite slots 2 to 4, so type 31 and 32
							// rows painted later reload their sheets.
							if (this.liftImage == null) {
								this.spriteImages[4] = null;
								this.spriteImages[3] = null;
								this.spriteImages[2] = null;
								this.liftImage = Image.createImage("/lt");
							}

							if (liftSound == null) {
								// liftSound loads only when first needed. A failure leaves it
								// null.
								liftSound = loadSound(this.game.midlet, "/l.ott", soundBuffer);
							}
						} catch (Exception e) {
						}

						// States 1 to 3 reveal the image through a clip 38, 76 and 115 px tall
						// while shifting the image up by 76, 38 and 0 px. The window shows rows 76
						// on of the image at state 1, rows 38 on at state 2 and the top 115 rows
						// at state 3. The lift sound plays at state 1 when soundEnabled is 1.
						if (objects[idx][3] == 1) {
							g.setClip(objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 35, 38);
							g.drawImage(this.liftImage, objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY - 76, 20);
							if (GameCanvas.soundEnabled == 1) {
								liftSound.play(1);
							}
						} else if (objects[idx][3] == 2) {
							g.setClip(objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 35, 76);
							g.drawImage(this.liftImage, objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY - 38, 20);
						} else if (objects[idx][3] == 3) {
							g.setClip(objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 35, 115);
							g.drawImage(this.liftImage, objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 20);
						} else if (objects[idx][3] == 4) {
							// State 4 draws nothing and sets finishFlag. State 5 draws the 115 px
							// window again.
							finishFlag = 1;
						} else if (objects[idx][3] == 5) {
							g.setClip(objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 35, 115);
							g.drawImage(this.liftImage, objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 20);
						} else if (objects[idx][3] == 6) {
							// State 6 sets finishFlag and jumps to -5, and the increment below
							// makes it -4. States -4 to 0 match no branch and draw nothing, so the
							// lift stays hidden for five frames before the cycle restarts at 1.
							finishFlag = 1;
							objects[idx][3] = -5;
						}

						// Only state 5 reaches this test, since state 6 has already become -5. A
						// player touching the 15 x 115 strip 18 px in gets action 81, actionStep 0
						// and health 0.
						if (objects[idx][3] >= 5 && this.hitsPlayer(this.game.scrollX + objects[idx][0] + 18, objects[idx][1] + this.game.scrollY, 15, 115)) {
							this.game.action = 81;
							this.game.actionStep = 0;
							this.game.health = 0;
						}

						// The lift state advances once per paint and is the only timer here. It
						// sits last, so an exception above (for example a null liftSound while
						// sound is on) leaves the state unchanged for the next frame.
						++objects[idx][3];
					} else if (objects[idx][2] == 41) {
						try {
							if (this.cartImage == null) {
								// spriteImages[0] is always dropped before the cart loads. Slot 4
								// is dropped too once stageNumber is 5 or more. gc runs before
								// createImage, so the freed memory is reclaimed before the
								// allocation.
								this.spriteImages[0] = null;
								if (this.game.stageNumber >= 5) {
									this.spriteImages[4] = null;
								}

								System.gc();
								this.cartImage = Image.createImage("/cart");
							}

							if (this.game.pushImage == null) {
								this.game.pushImage = Image.createImage("/push");
							}

							if (this.game.climbImage == null) {
								this.game.climbImage = Image.createImage("/climb");
							}
						} catch (Exception e) {
						}

						this.cartIndex = idx;
						// The cart is drawn and tested with offsetX, not scrollX, as its
						// horizontal shift, while the nudge test below compares against scrollX.
						g.setClip(this.game.offsetX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY, this.cartImage.getWidth(), this.cartImage.getHeight());
						g.drawImage(this.cartImage, this.game.offsetX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY, 20);
						// The landing test applies only in action 3 with rising 0, or already in
						// action 4.
						if (this.hitsPlayer(objects[idx][0] + this.game.offsetX - 8, objects[idx][1] + this.game.scrollY + 2, 51, 32)
								&& (this.game.action == 3 && this.game.rising == 0 || this.game.action == 4)) {
							// A player whose jumpHeight is at least 5 px above the cart's screen
							// top, and who is not already in action 4, gets jumpHeight 40 and
							// action 1. Otherwise action becomes 4 and scrollX moves 3 px: +3 when
							// the player centre, playerX + 14, lies between 8 px left of x and 25
							// px right of it, else -3. Example: scrollX 0, x 100, playerX 90 gives
							// centre 104, inside 92 to 125, so scrollX gains 3.
							if (GameCanvas.jumpHeight + 5 <= objects[idx][1] + this.game.scrollY && this.game.action != 4) {
								GameCanvas.jumpHeight = 40;
								if (this.game.action != 4) {
									this.game.action = 1;
								}
							} else {
								if (this.game.playerX + 14 >= this.game.scrollX + objects[idx][0] - 8 && this.game.playerX + 14 <= this.game.scrollX + objects[idx][0] + 25) {
									this.game.scrollX += 3;
								} else {
									this.game.scrollX -= 3;
								}

								this.game.action = 4;
							}
						}
					} else if (objects[idx][2] == 513) {
						try {
							if (this.cableImage == null) {
								this.cableImage = Image.createImage("/ct");
							}
						} catch (Exception e) {
						}

						g.setClip(this.game.offsetX + objects[idx][0], objects[idx][1] + this.game.scrollY, this.cableImage.getWidth(), this.cableImage.getHeight());
						g.drawImage(this.cableImage, this.game.offsetX + objects[idx][0], objects[idx][1] + this.game.scrollY, 20);
						// Contact with a 9 x 7 box 10 px into the row sets action 85, the value
						// tested by types 31, 32, 600 and 605.
						if (this.hitsPlayer(this.game.offsetX + objects[idx][0] + 10, objects[idx][1] + this.game.scrollY, 9, 7)) {
							this.game.action = 85;
						}
					} else if (objects[idx][2] == 606) {
						// Type 606 is a fixed 12 x 65 shape in four colours, drawn with the
						// full-screen clip and placed with offsetX. It has no collision.
						g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
						g.setColor(8289918);
						g.fillRect(this.game.offsetX + objects[idx][0] + 2, objects[idx][1] + this.game.scrollY + 0, 3, 59);
						g.fillRect(this.game.offsetX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 60, 4, 5);
						g.setColor(3618615);
						g.fillRect(this.game.offsetX + objects[idx][0] + 7, objects[idx][1] + this.game.scrollY + 0, 2, 59);
						g.fillRect(this.game.offsetX + objects[idx][0] + 7, objects[idx][1] + this.game.scrollY + 60, 4, 5);
						g.setColor(5789784);
						g.fillRect(this.game.offsetX + objects[idx][0] + 4, objects[idx][1] + this.game.scrollY + 0, 3, 65);
						g.setColor(1973790);
						g.drawLine(this.game.offsetX + objects[idx][0] + 9, objects[idx][1] + this.game.scrollY, this.game.offsetX + objects[idx][0] + 9, objects[idx][1] + this.game.scrollY + 59);
						g.drawLine(this.game.offsetX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY + 59, this.game.offsetX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY + 64);
						g.drawLine(this.game.offsetX + objects[idx][0] + 11, objects[idx][1] + this.game.scrollY + 59, this.game.offsetX + objects[idx][0] + 11, objects[idx][1] + this.game.scrollY + 64);
						g.drawLine(this.game.offsetX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY + 59, this.game.offsetX + objects[idx][0] + 11, objects[idx][1] + this.game.scrollY + 59);
					} else if (objects[idx][2] == 608) {
						// Type 608 draws two rails and, in the loop, 15 rungs 4 px apart from y +
						// 4 to y + 60. Each rung is a light line above a darker one, all inside a
						// 16 x 69 clip.
						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 16, 69);
						g.setColor(10066329);
						g.drawLine(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY, this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 69);
						g.drawLine(this.game.scrollX + objects[idx][0] + 13, objects[idx][1] + this.game.scrollY, this.game.scrollX + objects[idx][0] + 13, objects[idx][1] + this.game.scrollY + 69);
						g.setColor(13421772);
						g.drawLine(this.game.scrollX + objects[idx][0] + 2, objects[idx][1] + this.game.scrollY, this.game.scrollX + objects[idx][0] + 2, objects[idx][1] + this.game.scrollY + 69);
						g.drawLine(this.game.scrollX + objects[idx][0] + 12, objects[idx][1] + this.game.scrollY, this.game.scrollX + objects[idx][0] + 12, objects[idx][1] + this.game.scrollY + 69);

						for (byte step = 1; step < 16; ++step) {
							g.setColor(13421772);
							g.drawLine(this.game.scrollX + objects[idx][0] + 3, objects[idx][1] + this.game.scrollY + step * 4, this.game.scrollX + objects[idx][0] + 11, objects[idx][1] + this.game.scrollY + step * 4);
							g.setColor(6710886);
							g.drawLine(this.game.scrollX + objects[idx][0] + 3, objects[idx][1] + this.game.scrollY + step * 4 + 1, this.game.scrollX + objects[idx][0] + 11, objects[idx][1] + this.game.scrollY + step * 4 + 1);
						}

						g.setColor(6710886);
						g.drawLine(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 69);
						g.drawLine(this.game.scrollX + objects[idx][0] + 14, objects[idx][1] + this.game.scrollY, this.game.scrollX + objects[idx][0] + 14, objects[idx][1] + this.game.scrollY + 69);
						// The row is drawn with scrollX but tested with offsetX. On contact,
						// unless action is already 83, the player is snapped to the row: frame 0,
						// playerX set to offsetX + x cast to byte, action 83, and column 3 of rows
						// 0 and 1 cleared. The cast keeps the low 8 bits, so a sum of 140 stores
						// -116.
						if (this.hitsPlayer(this.game.offsetX + objects[idx][0], objects[idx][1] + this.game.scrollY, 15, 69) && this.game.action != 83) {
							this.game.frame = 0;
							this.game.playerX = (byte) (this.game.offsetX + objects[idx][0]);
							this.game.action = 83;
							objects[0][3] = 0;
							objects[1][3] = 0;
						}
					} else if (objects[idx][2] == 609) {
						try {
							if (this.game.climbImage == null) {
								this.game.climbImage = Image.createImage("/climb");
							}
						} catch (Exception e) {
						}

						// Type 609 draws a 44 x 32 banded box with an outline and acts as a
						// platform. Its landing test matches type 41, with a 44 x 32 hit box
						// placed with offsetX.
						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 44, 32);
						g.setColor(13421772);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 1, 42, 2);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 18, 42, 2);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 29, 42, 2);
						g.setColor(6710886);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 22, 42, 6);
						g.setColor(10066329);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 15, 42, 1);
						g.setColor(10053324);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 5, 42, 8);
						g.setColor(0);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 3, 42, 2);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 13, 42, 2);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 16, 42, 2);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 20, 42, 2);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 28, 42, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 21, objects[idx][1] + this.game.scrollY + 5, 2, 8);
						g.drawRect(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 43, 31);
						if (this.hitsPlayer(objects[idx][0] + this.game.offsetX, objects[idx][1] + this.game.scrollY + 2, 44, 32)
								&& (this.game.action == 3 && this.game.rising == 0 || this.game.action == 4)) {
							// The height margin here is 10 px against 5 for the cart. The +3 nudge
							// zone for the player centre runs from x to x + 20 rather than from x
							// - 8 to x + 25.
							if (GameCanvas.jumpHeight + 10 <= objects[idx][1] + this.game.scrollY && this.game.action != 4) {
								GameCanvas.jumpHeight = 40;
								if (this.game.action != 4) {
									this.game.action = 1;
								}
							} else {
								if (this.game.playerX + 14 >= this.game.scrollX + objects[idx][0] && this.game.playerX + 14 <= this.game.scrollX + objects[idx][0] + 20) {
									this.game.scrollX += 3;
								} else {
									this.game.scrollX -= 3;
								}

								this.game.action = 4;
							}
						}
					} else if (objects[idx][2] == 610) {
						int width = 120;
						// Type 610 is a bar 120 px wide and 12 px tall in three shades. Its hit
						// box starts 10 px in and is width - 26 = 94 px wide by 15 px tall. With
						// showBounds at 1 that box is outlined in the colour set just before.
						g.setClip(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, width, 13);
						g.setColor(5789784);
						g.fillRect(this.game.scrollX + objects[idx][0] + 5, objects[idx][1] + this.game.scrollY + 1, width - 10, 5);
						g.fillRect(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 7, width, 5);
						g.fillRect(this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY, 5, 12);
						g.fillRect(this.game.scrollX + objects[idx][0] + width - 5, objects[idx][1] + this.game.scrollY, 5, 12);
						g.setColor(8684676);
						g.fillRect(this.game.scrollX + objects[idx][0] + 5, objects[idx][1] + this.game.scrollY + 2, width - 10, 3);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY + 9, width - 4, 3);
						g.fillRect(this.game.scrollX + objects[idx][0] + 1, objects[idx][1] + this.game.scrollY, 3, 12);
						g.fillRect(this.game.scrollX + objects[idx][0] + width - 4, objects[idx][1] + this.game.scrollY, 3, 12);
						g.setColor(12502465);
						g.fillRect(this.game.scrollX + objects[idx][0] + 5, objects[idx][1] + this.game.scrollY + 3, width - 10, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 2, objects[idx][1] + this.game.scrollY + 10, width - 4, 1);
						g.fillRect(this.game.scrollX + objects[idx][0] + 2, objects[idx][1] + this.game.scrollY, 1, 11);
						g.fillRect(this.game.scrollX + objects[idx][0] + width - 3, objects[idx][1] + this.game.scrollY, 1, 11);
						g.setColor(255);
						if (this.game.showBounds == 1) {
							g.drawRect(this.game.scrollX + objects[idx][0] + 10, objects[idx][1] + this.game.scrollY, width - 26, 10);
						}

						// On first contact, unless action is 83, frame is reset to 0 and [3] is
						// set to 1. [3] then blocks further resets until the player leaves the
						// box, which clears it. So frame restarts once per stay, not on every
						// frame.
						if (this.hitsPlayer(this.game.scrollX + objects[idx][0] + 10, objects[idx][1] + this.game.scrollY, width - 26, 15)) {
							if (this.game.action != 83 && objects[idx][3] == 0) {
								this.game.frame = 0;
								objects[idx][3] = 1;
							}
						} else {
							objects[idx][3] = 0;
						}
					} else if (objects[idx][2] == 17) {
						try {
							// Type 17 loads climbImage if needed and drops cartImage on every
							// frame it is painted, so a type 41 row painted later reloads the
							// cart.
							if (this.game.climbImage == null) {
								this.game.climbImage = Image.createImage("/climb");
							}

							this.cartImage = null;
						} catch (Exception e) {
						}

						if (this.spriteImages != null) {
							// If slot 0 is null, getWidth throws, and this row's catch skips both
							// its draw and its landing test for that frame.
							g.setClip(this.game.scrollX + objects[idx][0] + 0, objects[idx][1] + this.game.scrollY, this.spriteImages[0].getWidth(), 48);
							g.drawImage(this.spriteImages[0], this.game.scrollX + objects[idx][0], objects[idx][1] + this.game.scrollY + 0, 20);
						}

						if (this.hitsPlayer(objects[idx][0] + this.game.scrollX, objects[idx][1] + this.game.scrollY, 88, 40)
								&& (this.game.action == 3 && this.game.rising == 0 || this.game.action == 4)) {
							// Platform test like type 41 with an 88 x 40 box. A player at least 15
							// px above the row's screen top, and not in action 4, gets jumpHeight
							// 28 and action 1. Otherwise the player gets action 4 and a 3 px
							// nudge, positive when the centre lies from x to x + 44.
							if (GameCanvas.jumpHeight + 15 <= objects[idx][1] + this.game.scrollY && this.game.action != 4) {
								GameCanvas.jumpHeight = 28;
								if (this.game.action != 4) {
									this.game.action = 1;
								}
							} else {
								this.game.action = 4;
								if (this.game.playerX + 14 >= this.game.scrollX + objects[idx][0] && this.game.playerX + 14 <= this.game.scrollX + objects[idx][0] + 44) {
									this.game.scrollX += 3;
								} else {
									this.game.scrollX -= 3;
								}
							}
						}
					}
				}
			} catch (Exception ex) {
			}
		}

		// Restores the full-screen clip, since many branches above leave it set to the last row's
		// box.
		g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
	}

    /**
     * Draws and updates the second group of object types from the same table, in table order, and
     * ends by restoring the full-screen clip. Most types place themselves at offsetX + x and
     * scrollY + y; type 700 uses scrollX. One try wraps the whole walk. An exception, for example
     * a null deathSound played with sound on, therefore ends the pass for every later row and
     * skips the final clip reset.
     */
    public void paintSprites(Graphics g) {
	    DirectGraphics dg = DirectUtils.getDirectGraphics(g); 
	    try {
	        // i is a byte, so the table must hold at most 127 rows. The filter below uses fixed
	        // bounds of 128 and 125 px rather than screenWidth: with offsetX -200, rows with x
	        // from 75 to 328 pass. A type 20 row also passes when its span of [5] * 55 px reaches
	        // the left edge.
	        for (byte i = 0; i < objects.length; i++) {
	            // Only objects near the visible area are processed
	            if ((-game.offsetX + 128 >= objects[i][0] && -game.offsetX <= objects[i][0] + 125) ||
	                ((objects[i][2] == 20) && (-game.offsetX + 128 >= objects[i][0] && -game.offsetX <= objects[i][0] + (objects[i][5] * 55)))) {
	                
	                // Type 9: rotating sprite moving left
	                if (objects[i][2] == 9) {
	                    // Frames 1 to 4 draw the image unrotated and then turned 90, 180 and 270
	                    // degrees through the DirectGraphics manipulation argument. Frame 5 draws
	                    // it flipped vertically. Every frame uses the same 15 x 16 clip, and the
	                    // row moves 8 px left after drawing.
	                    try {
	                        if (spinnerImage == null) spinnerImage = Image.createImage("/bin");
	                    } catch (Exception e) {}
	                    if (frameIndex == 1) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        g.drawImage(spinnerImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    } else if (frameIndex == 2) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(spinnerImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), 90);
	                    } else if (frameIndex == 3) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(spinnerImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), 180);
	                    } else if (frameIndex == 4) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(spinnerImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), 270);
	                    } else if (frameIndex == 5) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(spinnerImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_VERTICAL);
	                    }
	                    frameIndex++;
	                    if (frameIndex > 5) frameIndex = 1;
	                    
	                    // Move sprite LEFT
	                    objects[i][0] = (short)(objects[i][0] - 8);
	                    
	                    // Player collision
	                    if (hitsPlayer((objects[i][0] + game.offsetX), (objects[i][1] + game.scrollY), 15, 16)) {
	                        // hitsPlayer already fails while action is 991, so the else branch
	                        // runs only for action 888, and then hurts only when playerY is 40. In
	                        // the main branch hitState is cleared and action 81 is kept. Any other
	                        // action except 95 becomes 95, with the death sound when soundEnabled
	                        // is 1.
	                        if (game.action != 888 && game.action != 991) {
	                            game.hitState = 0;
	                            if (game.action == 81) {
	                                game.action = 81;
	                            } else if (game.action != 95) {
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                        } else if (game.playerY == 40) {
	                            if (game.action != 95) {
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                        }
	                    }
	                }
	                
	                // Type 12: falling blocks, restarting from their origin when low enough
	                else if (objects[i][2] == 12) {
	                    // Type 12 is a row of falling blocks, 21 px wide on a 25 px pitch, that
	                    // drop 6 px per frame. [5] picks the pattern: 0 draws blocks 0, 2 and 4 at
	                    // 0, 50 and 100 px, and 1 draws blocks 1 and 3 at 25 and 75 px. [3] and
	                    // [4] hold the x and y the row restarts from.
	                    int cubeWidth = 21, cubeSpacing = 25;
	                    objects[i][1] += 6;
	                    if (objects[i][5] == 0) {
	                        for (byte s = 0; s < 6; s += 2) {
	                            // When a block's bottom, y + 12 + scrollY, passes screenWidth -
	                            // 20, the row restarts 25 px above [4] in pattern 1. continue
	                            // moves on to the next block of this same loop, so the remaining
	                            // blocks of this pass are drawn from the restarted position.
	                            // Example: screenWidth 128 and scrollY 0 restart any y above 96.
	                            if ((objects[i][1] + 12 + game.scrollY) - (s * 0) > game.screenWidth - 20) {
	                                objects[i][1] = (short)(objects[i][4] - 25);
	                                objects[i][5] = 1;
	                                objects[i][0] = objects[i][3];
	                                continue;
	                            }
	                            g.setClip(game.offsetX + objects[i][0] + s * cubeSpacing, objects[i][1] + game.scrollY - (s * 0), cubeWidth, 12);
	                            g.setColor(0x456D70);
	                            g.fillRect(game.offsetX + objects[i][0] + s * cubeSpacing + 1, objects[i][1] + game.scrollY - (s * 0) + 1, cubeWidth - 3, 2);
	                            g.setColor(0x2E4749);
	                            g.drawRect(game.offsetX + objects[i][0] + s * cubeSpacing, objects[i][1] + game.scrollY - (s * 0), cubeWidth - 1, 9);
	                            g.drawRect(game.offsetX + objects[i][0] + s * cubeSpacing + 1, objects[i][1] + game.scrollY - (s * 0) + 2, 1, 9);
	                            g.setColor(0xA0C2C5);
	                            g.fillRect(game.offsetX + objects[i][0] + s * cubeSpacing + 2, objects[i][1] + game.scrollY - (s * 0) + 3, cubeWidth - 2, 10);
	                            g.setColor(0x669DA2);
	                            g.drawRect(game.offsetX + objects[i][0] + s * cubeSpacing + 2, objects[i][1] + game.scrollY - (s * 0) + 3, cubeWidth - 2, 10);
	                            // Each block hurts through a 20 x 8 box at its top: hitState 0,
	                            // and action 95 with the death sound unless action is already 95.
	                            if (hitsPlayer((objects[i][0] + game.offsetX + s * cubeSpacing), (objects[i][1] + game.scrollY), cubeWidth - 1, 8)) {
	                                game.hitState = 0;
	                                if(game.action != 95){
	                                    game.action = 95;
	                                    if (game.soundEnabled == 1) deathSound.play(1); 
	                                }
	                            }
	                        }
	                    } else if (objects[i][5] == 1) {
	                        for (byte s = 1; s < 5; s += 2) {
	                            // Pattern 1 restarts at [4] itself and returns to pattern 0, so
	                            // the two patterns alternate, with pattern 1 starting 25 px higher
	                            // than pattern 0.
	                            if ((objects[i][1] + 12 + game.scrollY) > game.screenWidth - 20) {
	                                objects[i][1] = objects[i][4];
	                                objects[i][5] = 0;
	                                objects[i][0] = objects[i][3];
	                                continue;
	                            }
	                            g.setClip(game.offsetX + objects[i][0] + s * cubeSpacing, objects[i][1] + game.scrollY - (s * 0), cubeWidth, 12);
	                            g.setColor(0x456D70);
	                            g.fillRect(game.offsetX + objects[i][0] + s * cubeSpacing + 1, objects[i][1] + game.scrollY - (s * 0) + 1, cubeWidth - 3, 2);
	                            g.setColor(0x2E4749);
	                            g.drawRect(game.offsetX + objects[i][0] + s * cubeSpacing, objects[i][1] + game.scrollY - (s * 0), cubeWidth - 1, 9);
	                            g.drawRect(game.offsetX + objects[i][0] + s * cubeSpacing + 1, objects[i][1] + game.scrollY - (s * 0) + 2, 1, 9);
	                            g.setColor(0xA0C2C5);
	                            g.fillRect(game.offsetX + objects[i][0] + s * cubeSpacing + 2, objects[i][1] + game.scrollY - (s * 0) + 3, cubeWidth - 2, 10);
	                            g.setColor(0x669DA2);
	                            g.drawRect(game.offsetX + objects[i][0] + s * cubeSpacing + 2, objects[i][1] + game.scrollY - (s * 0) + 3, cubeWidth - 2, 10);
	                            if (hitsPlayer((objects[i][0] + game.offsetX + s * cubeSpacing), (objects[i][1] + game.scrollY), cubeWidth - 1, 8)) {
	                                game.hitState = 0;
	                                if(game.action != 95){
	                                    game.action = 95;
	                                    if (game.soundEnabled == 1) deathSound.play(1); 
	                                }
	                            }
	                        }
	                    }
	                }
	                
	                // Type 501: score bonus
	                else if (objects[i][2] == 501 && objects[i][3] == 0) {
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 12, 11);
	                    // bonusImage is a strip of icons. The 12 x 11 clip, with the image
	                    // shifted 20 px left, exposes the cell that starts 20 px in. Types 502,
	                    // 503 and 511 use shifts of 8, 0 and 33.
	                    g.drawImage(game.bonusImage, game.offsetX + objects[i][0] - 20, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    // While stageNumber is 1 and attackState is non-zero, the bonus cannot be
	                    // taken and drifts left 5 px per frame.
	                    if (game.stageNumber == 1) {
	                        if (game.attackState == 0) {
	                            // Pickup uses a 5 x 5 box at the icon's top-left. Taking it sets
	                            // [3] to 1, which fails the branch test so the icon is no longer
	                            // drawn. It also adds 10 to score and 1 to health, capped at 100.
	                            if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                                objects[i][3] = 1;
	                                if (game.soundEnabled == 1) bonusSound.play(1);
	                                game.score += 10;
	                                game.health += 1;
	                                if (game.health >= 100) game.health = 100;
	                            }
	                        } else objects[i][0] = (short)(objects[i][0] - 5);
	                    } else
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                        objects[i][3] = 1;
	                        
	                        if (game.soundEnabled == 1) {
	                            bonusSound.play(1);
	                        }
	                        game.score += 10;
	                        
	                        game.health += 1; // Bonus adds back health
	                        if(game.health >= 100) game.health = 100;
	                    }
	                }
	                // Type 502: score bonus
	                else if (objects[i][2] == 502 && objects[i][3] == 0) {
	                    // Same rules as type 501, showing an 11 x 11 cell that starts 8 px into
	                    // bonusImage. This type and 503 depend on bonusImage having been loaded
	                    // already.
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 11, 11);
	                    g.drawImage(game.bonusImage, (objects[i][0] + game.offsetX - 8), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (game.stageNumber == 1) {
	                        if (game.attackState == 0) {
	                            if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                                objects[i][3] = 1;
	                                if (game.soundEnabled == 1) bonusSound.play(1);
	                                game.score += 10;
	                                
	                                game.health += 1; // Bonus adds back health
	                                if(game.health >= 100) game.health = 100;
	                            }
	                        } else objects[i][0] = (short)(objects[i][0] - 5);
	                    } else
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                        objects[i][3] = 1;
	                        if (game.soundEnabled == 1) bonusSound.play(1);
	                        game.score += 10;
	                        
	                        game.health += 1; // Bonus adds back health
	                        if(game.health >= 100) game.health = 100;
	                    }
	                }
	                // Type 503: score bonus
	                else if (objects[i][2] == 503 && objects[i][3] == 0) {
	                    // Same rules again, showing the first 7 px of bonusImage.
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 7, 11);
	                    g.drawImage(game.bonusImage, (objects[i][0] + game.offsetX), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (game.stageNumber == 1) {
	                        if (game.attackState == 0) {
	                            if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                                objects[i][3] = 1;
	                                if (game.soundEnabled == 1) bonusSound.play(1);
	                                game.score += 10;
	                                
	                                game.health += 1; // Bonus adds back health
	                                if(game.health >= 100) game.health = 100;
	                            }
	                        } else objects[i][0] = (short)(objects[i][0] - 5);
	                    } else
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                        objects[i][3] = 1;
	                        if (game.soundEnabled == 1) bonusSound.play(1);
	                        game.score += 10;
	                        
	                        game.health += 1; // Bonus adds back health
	                        if(game.health >= 100) game.health = 100;
	                    }
	                }
	                // Type 511: Extra Health Bonus
	                else if (objects[i][2] == 511 && objects[i][3] == 0) {
	                    // Unlike types 501 to 503, this type loads bonusImage itself if it is null
	                    // and ignores stageNumber and attackState. It adds 10 health, capped at
	                    // 100, and no score.
	                    try {
	                        if (game.bonusImage == null) game.bonusImage = Image.createImage("/fs");
	                    } catch (Exception e) {}
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 10, 11);
	                    g.drawImage(game.bonusImage, (objects[i][0] + game.offsetX - 33), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                        objects[i][3] = 1;
	                        if (game.soundEnabled == 1) bonusSound.play(1);
	                        game.health += 10;
	                        if(game.health >= 100) game.health = 100;
	                    }
	                }
	                // Type 512: Extra Life
	                else if (objects[i][2] == 512 && objects[i][3] == 0) {
	                    // lifeImage is loaded into the canvas on first use. Each pickup adds one
	                    // life, with no cap in this class.
	                    try {
	                        if (game.lifeImage == null) game.lifeImage = Image.createImage("/lifeIcon");
	                    } catch (Exception e) {}
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 15);
	                    g.drawImage(game.lifeImage, (objects[i][0] + game.offsetX), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                        objects[i][3] = 1;
	                        if (game.soundEnabled == 1) bonusSound.play(1);
	                        game.lives++;
	                    }
	                }
	            
	                // Type 600: hurts on touch, flies off when struck
	                else if (objects[i][2] == 600 && objects[i][0] != -100) {
	                    // Type 600 does nothing at all, not even a draw, unless effectMode is 0.
	                    // Its sheet has two 17 x 6 cells, at offsets 0 and -17. [4] marks a
	                    // knocked row, [3] holds the knock direction and [5] counts frames.
	                    try {
	                        if (bridgeImage == null) bridgeImage = Image.createImage("/br");
	                    } catch (Exception e) {}
	                    if(game.effectMode == 0){
	                        // Contact uses an 8 x 6 box 6 px into the row. While action is 85 this
	                        // branch is skipped even for a knocked row, which then walks instead.
	                        if ((hitsPlayer((objects[i][0] + game.offsetX + 6), (objects[i][1] + game.scrollY), (8), (6)) || objects[i][4] != 0) && game.action != 85) {
	                            if (game.action != 90 && objects[i][4] == 0) {
	                                // Two-frame bite cycle. The first frame draws cell 0 and takes
	                                // 2 health, floored at 0. The second draws cell 1 shifted 3 px
	                                // right. Both set action 96, so ten frames of contact cost 10
	                                // health.
	                                if (objects[i][5] == 0) {
	                                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                    g.drawImage(bridgeImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    objects[i][5] = 1;
	                                    
	                                    game.health -= 2;
	                                    if (game.health <= 0) game.health = 0;
	                                } else if (objects[i][5] >= 1) {
	                                    g.setClip(game.offsetX + objects[i][0] + 3, objects[i][1] + game.scrollY, 17, 6);
	                                    g.drawImage(bridgeImage, game.offsetX + objects[i][0] - 17 + 3, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    objects[i][5] = 0;
	                                }
	                                game.action = 96;
	                            } else {
	                                // The first knocked frame sets [4], adds 5 to score and stores
	                                // the player's direction in [3]. From then on the row moves 11
	                                // px per frame, right and mirrored when [3] is 2 and left
	                                // otherwise, and rises 11 px.
	                                if (objects[i][4] == 0) {
	                                    objects[i][4] = 1;
	                                    game.score += 5;
	                                    objects[i][3] = (short)game.direction;
	                                }
	                                objects[i][5]++;
	                                if (objects[i][3] == 2) {
	                                    objects[i][0] = (short)(objects[i][0] + 11);
	                                    if (objects[i][5] >= 0 && objects[i][5] < 2) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        dg.drawImage(bridgeImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_HORIZONTAL);
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 2 && objects[i][5] < 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        dg.drawImage(bridgeImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_HORIZONTAL);
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        dg.drawImage(bridgeImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_HORIZONTAL);
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                        objects[i][5] = 0;
	                                    }
	                                } else {
	                                    objects[i][0] = (short)(objects[i][0] - 11);
	                                    if (objects[i][5] >= 0 && objects[i][5] < 2) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        g.drawImage(bridgeImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 2 && objects[i][5] < 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        g.drawImage(bridgeImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        g.drawImage(bridgeImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                        objects[i][5] = 0;
	                                    }
	                                }
	                                objects[i][1] = (short)(objects[i][1] - 11);
	                                // continue ends this row's handling while it is still in view.
	                                // Once it is outside, x becomes -100 and [4] is cleared, so
	                                // the branch test skips the row afterwards.
	                                if (objects[i][0] <= -game.offsetX + game.screenWidth && objects[i][0] + 17 >= -game.offsetX)
	                                    continue;
	                                objects[i][0] = -100;
	                                objects[i][4] = 0;
	                            }
	                        } else {
	                            // Not touching: the row walks left 3 px per frame. [5] is
	                            // incremented first, so the frames run 1, 2, 3, showing cell 0
	                            // once and cell 1 twice.
	                            objects[i][5]++;
	                            if (objects[i][5] >= 0 && objects[i][5] < 2) {
	                                g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                g.drawImage(bridgeImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                            } else if (objects[i][5] >= 2 && objects[i][5] < 3) {
	                                g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                g.drawImage(bridgeImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                            } else if (objects[i][5] >= 3) {
	                                g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                g.drawImage(bridgeImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                objects[i][5] = 0;
	                            }
	                            objects[i][0] = (short)(objects[i][0] - 3);
	                        }
	                    }
	                }
	                // Type 605: same behaviour as type 600 with another image
	                else if (objects[i][2] == 605 && objects[i][0] != -100) {
	                    try {
	                        // Same states, offsets and rules as type 600, using the sheet in
	                        // shadowImage.
	                        if (shadowImage == null) shadowImage = Image.createImage("/wr");
	                    } catch (Exception e) {}
	                    if(game.effectMode == 0){
	                        if ((hitsPlayer((objects[i][0] + game.offsetX + 6), (objects[i][1] + game.scrollY), (8), (6)) || objects[i][4] != 0) && game.action != 85) {
	                            if (game.action != 90 && objects[i][4] == 0) {
	                                if (objects[i][5] == 0) {
	                                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                    g.drawImage(shadowImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    objects[i][5] = 1;
	                                    
	                                    game.health -= 2;
	                                    if (game.health <= 0) game.health = 0;
	                                } else if (objects[i][5] >= 1) {
	                                    g.setClip(game.offsetX + objects[i][0] + 3, objects[i][1] + game.scrollY, 17, 6);
	                                    g.drawImage(shadowImage, game.offsetX + objects[i][0] - 17 + 3, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    objects[i][5] = 0;
	                                }
	                                game.action = 96;
	                            } else {
	                                if (objects[i][4] == 0) {
	                                    objects[i][4] = 1;
	                                    game.score += 5;
	                                    objects[i][3] = (short)game.direction;
	                                }
	                                objects[i][5]++;
	                                if (objects[i][3] == 2) {
	                                    objects[i][0] = (short)(objects[i][0] + 11);
	                                    if (objects[i][5] >= 0 && objects[i][5] < 2) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        dg.drawImage(shadowImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_HORIZONTAL);
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 2 && objects[i][5] < 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        dg.drawImage(shadowImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_HORIZONTAL);
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        dg.drawImage(shadowImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_HORIZONTAL);
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                        objects[i][5] = 0;
	                                    }
	                                } else {
	                                    objects[i][0] = (short)(objects[i][0] - 11);
	                                    if (objects[i][5] >= 0 && objects[i][5] < 2) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        g.drawImage(shadowImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 2 && objects[i][5] < 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        g.drawImage(shadowImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    } else if (objects[i][5] >= 3) {
	                                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                        g.drawImage(shadowImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                        objects[i][5] = 0;
	                                    }
	                                }
	                                objects[i][1] = (short)(objects[i][1] - 11);
	                                if (objects[i][0] <= -game.offsetX + game.screenWidth && objects[i][0] + 17 >= -game.offsetX)
	                                    continue;
	                                objects[i][0] = -100;
	                                objects[i][4] = 0;
	                            }
	                        } else {
	                            objects[i][5]++;
	                            if (objects[i][5] >= 0 && objects[i][5] < 2) {
	                                g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                g.drawImage(shadowImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                            } else if (objects[i][5] >= 2 && objects[i][5] < 3) {
	                                g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                g.drawImage(shadowImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                            } else if (objects[i][5] >= 3) {
	                                g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                g.drawImage(shadowImage, game.offsetX + objects[i][0] - 17, objects[i][1] + game.scrollY + 0, (Graphics.TOP|Graphics.LEFT));
	                                g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                objects[i][5] = 0;
	                            }
	                            objects[i][0] = (short)(objects[i][0] - 3);
	                        }
	                    }
	                }
	                
	                // Type 601: object drawn from rectangles and lines
	                else if (objects[i][2] == 601) {
	                    // Drawn with the full-screen clip and placed with offsetX. It has no
	                    // collision.
	                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                    g.setColor(0x7E7E7E);
	                    g.fillRect(game.offsetX + objects[i][0] + 1, objects[i][1] + game.scrollY + 0, 4, 6);
	                    
	                    g.fillRect(game.offsetX + objects[i][0] + 2, objects[i][1] + game.scrollY + 6, 3, 59);
	                    g.fillRect(game.offsetX + objects[i][0] + 1, objects[i][1] + game.scrollY + 66, 4, 5);
	                    g.setColor(0x373737);
	                    g.fillRect(game.offsetX + objects[i][0] + 7, objects[i][1] + game.scrollY + 0, 4, 6);
	                    
	                    g.fillRect(game.offsetX + objects[i][0] + 7, objects[i][1] + game.scrollY + 6, 2, 59);
	                    g.fillRect(game.offsetX + objects[i][0] + 7, objects[i][1] + game.scrollY + 66, 4, 5);
	                    g.setColor(0x585858);
	                    g.fillRect(game.offsetX + objects[i][0] + 4, objects[i][1] + game.scrollY + 0, 3, 71);
	                    g.setColor(0x1E1E1E);
	                    g.drawLine(game.offsetX + objects[i][0] + 0, objects[i][1] + game.scrollY + 0, game.offsetX + objects[i][0] + 0, objects[i][1] + game.scrollY + 6);
	                    g.drawLine(game.offsetX + objects[i][0] + 0, objects[i][1] + game.scrollY + 6, game.offsetX + objects[i][0] + 11, objects[i][1] + game.scrollY + 6);
	                    g.drawLine(game.offsetX + objects[i][0] + 11, objects[i][1] + game.scrollY + 6, game.offsetX + objects[i][0] + 11, objects[i][1] + game.scrollY + 0);
	                    g.drawLine(game.offsetX + objects[i][0] + 9, objects[i][1] + game.scrollY + 6, game.offsetX + objects[i][0] + 9, objects[i][1] + game.scrollY + 65);
	                    
	                    g.drawLine(game.offsetX + objects[i][0] + 0, objects[i][1] + game.scrollY + 65, game.offsetX + objects[i][0] + 0, objects[i][1] + game.scrollY + 70);
	                    g.drawLine(game.offsetX + objects[i][0] + 11, objects[i][1] + game.scrollY + 65, game.offsetX + objects[i][0] + 11, objects[i][1] + game.scrollY + 70);
	                    g.drawLine(game.offsetX + objects[i][0] + 0, objects[i][1] + game.scrollY + 65, game.offsetX + objects[i][0] + 11, objects[i][1] + game.scrollY + 65);
	                }
	                
	                // Type 602: Jet, animated by the frame counter in [3]
	                else if (objects[i][2] == 602) {
	                    // [3] drives the cycle and is incremented at the end of every paint.
	                    // States 0 to 3 draw two jets 80 px apart with growing clips, 4 to 6 draw
	                    // nothing and do not hurt, and 7 to 10 draw one jet 40 px in. State 10
	                    // resets to -4, so after the increment the cycle runs -3 to 10, fourteen
	                    // frames, with -3 to -1 also blank.
	                    try {
	                        if (jetImage == null) jetImage = Image.createImage("/jet");
	                    } catch (Exception e) {}
	                    if (objects[i][3] == 0) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY + 53, 16, 16);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 3, objects[i][1] + game.scrollY + 53, (Graphics.TOP|Graphics.LEFT));
	                        
	                        g.setClip(game.offsetX + objects[i][0] + 80, objects[i][1] + game.scrollY + 53, 16, 16);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 3 + 80, objects[i][1] + game.scrollY + 53, (Graphics.TOP|Graphics.LEFT));
	                        
	                        // Either jet's 8 x 16 base box hurts: hitState 0, action 95 with the
	                        // death sound unless already 95, and scrollX pushed 10 px, +10 when
	                        // direction is 2 and -10 otherwise.
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 4), (objects[i][1] + game.scrollY + 53), (8), (16)) || hitsPlayer((objects[i][0] + game.offsetX + 84), (objects[i][1] + game.scrollY + 53), (8), (16))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                    } else if (objects[i][3] == 1) {
	                        // Later states use taller windows: 21 x 42 starting 24 px down at
	                        // state 1, 28 x 68 at state 2 and 26 x 68 at state 3. The sheet shifts
	                        // left to show another part of jetImage in each. The hit boxes grow to
	                        // match, 10 px wide and 42 or 68 px tall.
	                        g.setClip(game.offsetX + objects[i][0] - 2, objects[i][1] + game.scrollY + 24, 21, 42);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 1 - 2, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
	                        g.setClip(game.offsetX + objects[i][0] + 80 - 2, objects[i][1] + game.scrollY + 24, 21, 42);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] + 80 - 1 - 2, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 5), (objects[i][1] + game.scrollY + 24), (10), (42)) || hitsPlayer((objects[i][0] + game.offsetX + 85), (objects[i][1] + game.scrollY + 24), (10), (42))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                    } else if (objects[i][3] == 2) {
	                        g.setClip(game.offsetX + objects[i][0] - 4, objects[i][1] + game.scrollY, 28, 68);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 28, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
	                        g.setClip(game.offsetX + objects[i][0] + 80 - 4, objects[i][1] + game.scrollY, 28, 68);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] + 80 - 28, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 5), (objects[i][1] + game.scrollY), (10), (68)) || hitsPlayer((objects[i][0] + game.offsetX + 85), (objects[i][1] + game.scrollY), (10), (68))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                    } else if (objects[i][3] == 3) {
	                        g.setClip(game.offsetX + objects[i][0] - 4, objects[i][1] + game.scrollY, 26, 68);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 54 - 4, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                        g.setClip(game.offsetX + objects[i][0] + 80 - 4, objects[i][1] + game.scrollY, 26, 68);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] + 80 - 54 - 4, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 5), (objects[i][1] + game.scrollY), (10), (68)) || hitsPlayer((objects[i][0] + game.offsetX + 85), (objects[i][1] + game.scrollY), (10), (68))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                    } else if(objects[i][3] == 7){
	                        // States 7 to 10 repeat the window sizes of states 0 to 3 for a single
	                        // jet placed 40 px in, tested with boxes starting at x + 44 or x + 45.
	                        g.setClip(game.offsetX + objects[i][0] + 40 - 2, objects[i][1] + game.scrollY + 53, 16, 16);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] -5 + 40, objects[i][1] + game.scrollY + 53, (Graphics.TOP|Graphics.LEFT));
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 44), (objects[i][1] + game.scrollY + 53), (8), (16))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                        
	                    } else if(objects[i][3] == 8){
	                        g.setClip(game.offsetX + objects[i][0] + 40 - 2, objects[i][1] + game.scrollY + 24, 21, 42);

	                        g.drawImage(jetImage, game.offsetX + objects[i][0] + 40 - 3, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 45), (objects[i][1] + game.scrollY + 24), (10), (42))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                    }else
	                    if(objects[i][3] == 9){
	                        g.setClip(game.offsetX + objects[i][0] + 40 - 4, objects[i][1] + game.scrollY, 28, 68);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] + 40 - 28, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 45), (objects[i][1] + game.scrollY), (10), (68))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                        
	                    } else if(objects[i][3] == 10){
	                        g.setClip(game.offsetX + objects[i][0] + 40 - 4, objects[i][1] + game.scrollY, 26, 68);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] + 40 - 58, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                        // Restart the animation cycle
	                        objects[i][3] = -4;
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 45), (objects[i][1] + game.scrollY), (10), (68))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                        
	                    }
	                    // The increment runs in every state, including 4 to 6, which match no
	                    // branch.
	                    objects[i][3]++;
	                }
	                
	                // Type 700: thrown axe, moves in the facing direction
	                if (objects[i][2] == 700 && objects[i][0] != -100) {
	                    // Type 700 is tested separately after the else-if chain, and only its rows
	                    // pass. The axe reads game.direction on every frame, so it changes course
	                    // if the player turns while it flies.
	                    try {
	                        if (axeImage == null) axeImage = Image.createImage("/axe");
	                    } catch (Exception e) {}
	                    
	                    // Move in player's direction
	                    if (game.direction == 2) objects[i][0] += 6;
	                    else objects[i][0] -= 6;
	                    
	                    // Slow vertical speed (always moving down)
	                    objects[i][1] += 2;
	                    
	                    // Draw axe rotated by its animation frame
	                    if (objects[i][5] == 0) {
	                        // [5] cycles 0 to 3: unrotated in a 15 x 17 clip, then turned 90, 180
	                        // and 270 degrees in a 17 x 17 clip.
	                        g.setClip(game.scrollX + objects[i][0], game.scrollY + objects[i][1], 15, 17);
	                        g.drawImage(axeImage, game.scrollX + objects[i][0], game.scrollY + objects[i][1], (Graphics.TOP|Graphics.LEFT));
	                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                    } else if (objects[i][5] == 1) {
	                        g.setClip(game.scrollX + objects[i][0], game.scrollY + objects[i][1], 17, 17);
	                        dg.drawImage(axeImage, game.scrollX + objects[i][0], game.scrollY + objects[i][1], (Graphics.TOP|Graphics.LEFT), 90);
	                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                    } else if (objects[i][5] == 2) {
	                        g.setClip(game.scrollX + objects[i][0], game.scrollY + objects[i][1], 17, 17);
	                        dg.drawImage(axeImage, game.scrollX + objects[i][0], game.scrollY + objects[i][1], (Graphics.TOP|Graphics.LEFT), 180);
	                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                    } else if (objects[i][5] == 3) {
	                        g.setClip(game.scrollX + objects[i][0], game.scrollY + objects[i][1], 17, 17);
	                        dg.drawImage(axeImage, game.scrollX + objects[i][0], game.scrollY + objects[i][1], (Graphics.TOP|Graphics.LEFT), 270);
	                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                    }
	                    
	                    objects[i][5]++;
	                    if (objects[i][5] > 3) objects[i][5] = 0;
	                    
	                    // Remove if off screen
	                    if (game.scrollY + objects[i][1] >= 108 || 
	                        objects[i][0] + 17 < -game.scrollX || 
	                        objects[i][0] >= -game.scrollX + game.screenWidth) {
	                        // The axe is removed once its screen y reaches the fixed value 108 or
	                        // it is fully off either side. Its x of -100 then fails the branch
	                        // test.
	                        objects[i][0] = -100;
	                    }
	                }
	                // Type 701: Axe Pickup
	                else if (objects[i][2] == 701 && objects[i][3] != 1) {
	                    // [3] becomes 1 on the first touch, so the icon stops drawing and axeCount
	                    // rises by 3 only once. The bonus sound plays on that same frame when
	                    // sound is on.
	                    try {
	                        if (axeImage == null) axeImage = Image.createImage("/axe");
	                    } catch (Exception e) {}
	                    
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 15);
	                    g.drawImage(axeImage, objects[i][0] + game.offsetX, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) { 
	                        if (objects[i][3] != 1) {
	                            game.axeCount += 3;
	                            objects[i][3] = 1;
	                        }
	                        if (game.soundEnabled == 1) {
	                            bonusSound.play(1);
	                        }
	                    }
	                }
	            }
	        }
	        // This sits inside the same try, so it is skipped when an exception ends the loop
	        // early.
	        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	    } catch (Exception e) {}
	}
	
	/**
	 * Inclusive overlap test in screen coordinates. The player's box runs from playerX + 5 to
	 * playerX + frameWidth - 10 across and from playerY to playerY + playerHeight - 5 down.
	 * Example: playerX 50 and frameWidth 30 give 55 to 70, which meets a box at x 60 with w 5.
	 * Every call returns false while action is 991.
	 */
	public boolean hitsPlayer(int x, int y, int w, int h) {
        return (
            ((game.playerX + game.frameWidth  - 10) >= x && (game.playerX + 5) <= x + w) &&
            ((y + h) >= game.playerY && y <= (game.playerY + game.playerHeight - 5)) && 
            game.action != 991
        );
    }
    
    /**
     * Tests the axe in row 0 of objects, taken as a 15 x 15 box, against a box at (x, y). The box is
     * 28 x 24 when wide is 0 and 38 x 23 otherwise, with inclusive edges. Returns 1 on overlap, else 0.
     * The table must hold at least one row.
     */
    public byte hitsAxe(int x, int y, byte wide, Graphics g) {

        // Both axes compare inclusive ends. Example with wide 0: axe at (100, 50) and box at (110,
        // 40) give 115 >= 110, 100 <= 137, 65 >= 40 and 50 <= 63, so the result is 1.
        byte isHit = 0;
        if (wide == 0) {
            if (objects[0][0] + 15 >= x && objects[0][0] <= x + 27
                    && objects[0][1] + 15 >= y && objects[0][1] <= y + 23) {
                isHit = 1;
            }
        } else {
            // The wide box reaches 10 px further right and 1 px less far down than the narrow one.
            if (objects[0][0] + 15 >= x && objects[0][0] <= x + 37
                    && objects[0][1] + 15 >= y && objects[0][1] <= y + 22) {
                isHit = 1;
            }
        }
        // With showAxeBounds 1, both boxes are outlined, the axe in white and the box at (x, y) in
        // red.
        if(game.showAxeBounds == 1){
            // The outlines use the raw coordinates passed in and stored in row 0, without scrollX
            // or scrollY. The red outline is 27 x 23 for either value of wide, and the clip is
            // left at full screen.
            g.setColor( 0x00FFFFFF );
            g.setClip( 0, 0, game.screenWidth, game.screenHeight );
            g.drawRect( objects[0][0], objects[0][1],15, 15 );
            g.setColor( 0x00FF0000 );
            g.drawRect(x, y, 27, 23 );
        }
        return isHit;
    }

	/**
	 * Reads the resource into the caller's buffer until the stream ends or the buffer is full, so
	 * the buffer must be at least as large as the file. An empty resource makes the first read
	 * return -1, and the array allocation then throws.
	 */
	public static Sound loadSound(NewProject m, String fileName, byte[] buffer) throws Exception {
		// getResourceAsStream returns null for a missing resource, and the first read then throws
		// a NullPointerException. The callers in this class catch it.
		DataInputStream dis =new DataInputStream(m.getClass().getResourceAsStream(fileName));
		// One read may return fewer bytes than are available, so the loop keeps filling the
		// remaining space. Example: a 30-byte file ends with length 30 once the next read returns
		// -1. An 80-byte file stops at 50, and only its first 50 bytes are used.
		int length = dis.read(buffer);
		int count;
		while (length > 0 && length < buffer.length && (count = dis.read(buffer, length, buffer.length - length)) > 0) length += count;
		// A fresh array holds exactly the bytes read, so the shared buffer can be reused by the
		// next load.
		byte[] soundData = new byte[length];
		System.arraycopy(buffer,0,soundData,0,soundData.length);
		Sound result = new Sound(soundData, 1);
		dis.close();
		return result;
	}

	/**
	 * Death and bonus sounds are only stopped and stay loaded. Lift and menu sounds are also
	 * released, so they must be loaded again before they can play. These fields are static, so
	 * this affects every instance.
	 */
	public void stopSounds() {
		// Each field may be null when its load failed or has not happened yet, hence the checks.
		if(deathSound != null)deathSound.stop();
		if(bonusSound != null)bonusSound.stop();
		if(liftSound != null){
			liftSound.stop();
			liftSound = null;
		}
		if(menuSound != null){
			menuSound.stop();
			menuSound = null;
		}
	}
}
