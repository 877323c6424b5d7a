import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the level objects and also advances them. Movement, pickups and damage all happen inside
 * paintSprites, so object state moves forward exactly once per painted frame.
 */
public class ObjectRenderer {
	public Image[] spriteImages;
	public Image backImage;
	public Image angelImage;
	public Image doorImage;
	public Image bridgeImage;
	public Image shadowImage;
	public Image jetImage;
	public Image axeImage;

	public static Sound bonusSound;
	public static Sound deathSound;
	public static Sound alertSound;
	public static Sound menuSound;

	/**
	 * One frame counter is shared by every type 9 object, and each one drawn advances it. With two
	 * of them visible, they show alternate frames rather than the same one. Range is 1 to 5.
	 */
	public static byte frameIndex = 1;
	// Each row: [0]=x, [1]=y, [2]=type, [3..5]=per-type state
	public static short[][] objects;

	public GameCanvas game;
	
    public void paintSprites(Graphics g) {
	    DirectGraphics dg = DirectUtils.getDirectGraphics(g); 
	    try {
	        // The counter is a byte, so the table must hold no more than 127 rows. An object is
	        // handled when its world x lies between -offsetX-125 and -offsetX+128. For example,
	        // offsetX = -200 gives x from 75 to 328. Type 20 extends the right margin to [5]*55.
	        for (byte i = 0; i < objects.length; i++) {
	            // Only objects near the visible area are processed
	            if ((-game.offsetX + 128 >= objects[i][0] && -game.offsetX <= objects[i][0] + 125) ||
	                ((objects[i][2] == 20) && (-game.offsetX + 128 >= objects[i][0] && -game.offsetX <= objects[i][0] + (objects[i][5] * 55)))) {
	                
	                // Type 9: rotating sprite moving left
	                if (objects[i][2] == 9) {
	                    try {
	                        // A failed load is swallowed and retried next frame. Drawing the null
	                        // image throws, and the outer catch then ends this whole pass, so
	                        // later objects are skipped for that frame.
	                        if (backImage == null) backImage = Image.createImage("/bin");
	                    } catch (Exception e) {}
	                    if (frameIndex == 1) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        g.drawImage(backImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    } else if (frameIndex == 2) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(backImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), 90);
	                    } else if (frameIndex == 3) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(backImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), 180);
	                    } else if (frameIndex == 4) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(backImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), 270);
	                    } else if (frameIndex == 5) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 16);
	                        dg.drawImage(backImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT), DirectGraphics.FLIP_VERTICAL);
	                    }
	                    // Stepped after drawing, so the next type 9 object drawn in this pass gets
	                    // the following frame.
	                    frameIndex++;
	                    if (frameIndex > 5) frameIndex = 1;
	                    
	                    // Move sprite LEFT
	                    objects[i][0] = (short)(objects[i][0] - 8);
	                    
	                    // Player collision
	                    if (hitsPlayer((objects[i][0] + game.offsetX), (objects[i][1] + game.scrollY), 15, 16)) {
	                        // hitsPlayer is already false under action 991, so the else branch
	                        // below only applies under action 888. There the touch kills only when
	                        // playerY is 40.
	                        if (game.action != 888 && game.action != 991) {
	                            game.hitState = 0;
	                            // Action 81 is kept as it is, so in that state a touch only clears
	                            // hitState and plays no sound.
	                            if (game.action == 81) {
	                                game.action = 81;
	                            } else if (game.action != 95) {
	                                // Checking for 95 first makes the death sound play once, not
	                                // on every overlapping frame.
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
	                    int cubeWidth = 21, cubeSpacing = 25;
	                    // Falls 6 px per frame. [4] holds the origin y and [3] the origin x; both
	                    // are restored on reset.
	                    objects[i][1] += 6;
	                    // [5] selects the phase. Phase 0 draws blocks at s = 0, 2, 4 (x offsets 0,
	                    // 50, 100), and phase 1 draws them at s = 1, 3 (offsets 25, 75). Each
	                    // reset swaps the phase.
	                    if (objects[i][5] == 0) {
	                        for (byte s = 0; s < 6; s += 2) {
	                            // The limit is measured against screenWidth. For example, 128
	                            // gives a limit of 108, so the reset happens once y + 12 + scrollY
	                            // exceeds 108.
	                            if ((objects[i][1] + 12 + game.scrollY) - (s * 0) > game.screenWidth - 20) {
	                                // Phase 0 restarts 25 px above the origin and phase 1 restarts
	                                // at the origin itself. The remaining blocks of this pass are
	                                // then drawn at the new y and in the new phase.
	                                objects[i][1] = (short)(objects[i][4] - 25);
	                                objects[i][5] = 1;
	                                objects[i][0] = (short)objects[i][3];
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
	                            // The hit box is 20 x 8, narrower and shorter than the 21 x 12
	                            // clip.
	                            if (hitsPlayer((objects[i][0] + game.offsetX + s * cubeSpacing), (objects[i][1] + game.scrollY), cubeWidth - 1, 8)) {
	                                game.hitState = 0;
	                                if(game.action != 95){
	                                    game.action = 95;
	                                    if (game.soundEnabled == 1) deathSound.play(1); 
	                                }
	                            }
	                        }
	                    } else if (objects[i][5] == 1) {
	                        // With s = 1 and 3 this phase draws two blocks instead of three,
	                        // filling the gaps left by phase 0.
	                        for (byte s = 1; s < 5; s += 2) {
	                            if ((objects[i][1] + 12 + game.scrollY) > game.screenWidth - 20) {
	                                objects[i][1] = objects[i][4];
	                                objects[i][5] = 0;
	                                objects[i][0] = (short)objects[i][3];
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
	                    // bannerImage is a strip of icons. The 12 x 11 clip, with the image
	                    // shifted 20 px left, exposes the cell that starts 20 px in. Types 502,
	                    // 503 and 511 use shifts of 8, 0 and 33.
	                    g.drawImage(game.bannerImage, game.offsetX + objects[i][0] - 20, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    // While direction2 is 1 and attackState is non-zero, the bonus cannot be
	                    // taken and drifts left 5 px per frame.
	                    if (game.direction2 == 1) {
	                        if (game.attackState == 0) {
	                            if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                                // Setting [3] to 1 stops all further drawing and testing of
	                                // this bonus, because the branch requires [3] == 0.
	                                objects[i][3] = 1;
	                                if (game.soundEnabled == 1) bonusSound.play(1);
	                                game.score += 10;
	                                game.health += 1;
	                                // Health is capped at 100. For example, 99 becomes 100, and
	                                // 100 stays 100.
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
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 11, 11);
	                    g.drawImage(game.bannerImage, (objects[i][0] + game.offsetX - 8), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (game.direction2 == 1) {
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
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 7, 11);
	                    g.drawImage(game.bannerImage, (objects[i][0] + game.offsetX), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (game.direction2 == 1) {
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
	                    try {
	                        if (game.bannerImage == null) game.bannerImage = Image.createImage("/fs");
	                    } catch (Exception e) {}
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 10, 11);
	                    g.drawImage(game.bannerImage, (objects[i][0] + game.offsetX - 33), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                        objects[i][3] = 1;
	                        if (game.soundEnabled == 1) bonusSound.play(1);
	                        // Health gains 10, capped at 100. For example, 95 becomes 100, not
	                        // 105.
	                        game.health += 10;
	                        if(game.health >= 100) game.health = 100;
	                    }
	                }
	                // Type 512: Extra Life
	                else if (objects[i][2] == 512 && objects[i][3] == 0) {
	                    try {
	                        if (game.backImage == null) game.backImage = Image.createImage("/lifeIcon");
	                    } catch (Exception e) {}
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 15);
	                    g.drawImage(game.backImage, (objects[i][0] + game.offsetX), objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    if (hitsPlayer((objects[i][0] + game.offsetX + 0), (objects[i][1] + game.scrollY), (5), (5))) {
	                        objects[i][3] = 1;
	                        if (game.soundEnabled == 1) bonusSound.play(1);
	                        // Lives have no cap here; [3] = 1 keeps the pickup from being taken
	                        // twice.
	                        game.lives++;
	                    }
	                }
	            
	                // Type 600: hurts on touch, flies off when struck
	                else if (objects[i][2] == 600 && objects[i][0] != -100) {
	                    try {
	                        if (bridgeImage == null) bridgeImage = Image.createImage("/br");
	                    } catch (Exception e) {}
	                    // Nothing is drawn, moved or tested while effectMode is non-zero; the
	                    // object simply disappears for those frames.
	                    if(game.effectMode == 0){
	                        // The branch is entered on contact or while already flying ([4] != 0),
	                        // and never while action is 85.
	                        if ((hitsPlayer((objects[i][0] + game.offsetX + 6), (objects[i][1] + game.scrollY), (8), (6)) || objects[i][4] != 0) && game.action != 85) {
	                            // Touched without action 90 and not yet flying: the player is hurt
	                            // and forced into action 96.
	                            if (game.action != 90 && objects[i][4] == 0) {
	                                // [5] alternates 0 and 1 during contact. Damage is applied
	                                // only on frames where [5] is 0, so it costs 2 health every
	                                // other frame, with a floor of 0.
	                                if (objects[i][5] == 0) {
	                                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 17, 6);
	                                    g.drawImage(bridgeImage, game.offsetX + objects[i][0], objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    objects[i][5] = 1;
	                                    
	                                    game.health -= 2;
	                                    if (game.health <= 0) game.health = 0;
	                                } else if (objects[i][5] >= 1) {
	                                    g.setClip(game.offsetX + objects[i][0] + 3, objects[i][1] + game.scrollY, 17, 6);
	                                    // Drawing 17 px left inside a 17 px clip shows the second
	                                    // cell of the strip.
	                                    g.drawImage(bridgeImage, game.offsetX + objects[i][0] - 17 + 3, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
	                                    objects[i][5] = 0;
	                                }
	                                game.action = 96;
	                            } else {
	                                // First frame of being struck, either under action 90 or
	                                // already flying: score +5. The facing direction is captured
	                                // in [3] so the flight path ignores later turns.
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
	                                // While any part of the 17 px width is still inside the view,
	                                // the object keeps flying. Once it leaves, it is parked.
	                                if (objects[i][0] <= -game.offsetX + game.screenWidth && objects[i][0] + 17 >= -game.offsetX)
	                                    continue;
	                                // -100 is the removed marker; the branch tests for it, so the
	                                // object is never drawn again. An object placed at x = -100
	                                // would count as removed too.
	                                objects[i][0] = -100;
	                                objects[i][4] = 0;
	                            }
	                        } else {
	                            // Idle walk: [5] runs 1, 2, 3 and then resets. The first cell
	                            // shows for one frame and the second for two.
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
	                            // Moves left 3 px per frame while untouched.
	                            objects[i][0] = (short)(objects[i][0] - 3);
	                        }
	                    }
	                }
	                // Type 605: same behaviour as type 600 with another image
	                else if (objects[i][2] == 605 && objects[i][0] != -100) {
	                    try {
	                        // Same row layout and state rules as type 600; a change to one branch
	                        // needs the same change in the other.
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
	                    // The full clip is restored first because the previous object may have
	                    // left a small one. This object is static and has no collision, and it
	                    // spans 12 x 71 px.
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
	                    // Outlines are drawn after the fills so they stay on top.
	                    g.drawLine((int)(game.offsetX + objects[i][0] + 0), (int)(objects[i][1] + game.scrollY + 0), (int)(game.offsetX + objects[i][0] + 0), (int)(objects[i][1] + game.scrollY + 6));
	                    g.drawLine((int)(game.offsetX + objects[i][0] + 0), (int)(objects[i][1] + game.scrollY + 6), (int)(game.offsetX + objects[i][0] + 11), (int)(objects[i][1] + game.scrollY + 6));
	                    g.drawLine((int)(game.offsetX + objects[i][0] + 11), (int)(objects[i][1] + game.scrollY + 6), (int)(game.offsetX + objects[i][0] + 11), (int)(objects[i][1] + game.scrollY + 0));
	                    g.drawLine((int)(game.offsetX + objects[i][0] + 9), (int)(objects[i][1] + game.scrollY + 6), (int)(game.offsetX + objects[i][0] + 9), (int)(objects[i][1] + game.scrollY + 65));
	                    
	                    g.drawLine((int)(game.offsetX + objects[i][0] + 0), (int)(objects[i][1] + game.scrollY + 65), (int)(game.offsetX + objects[i][0] + 0), (int)(objects[i][1] + game.scrollY + 70));
	                    g.drawLine((int)(game.offsetX + objects[i][0] + 11), (int)(objects[i][1] + game.scrollY + 65), (int)(game.offsetX + objects[i][0] + 11), (int)(objects[i][1] + game.scrollY + 70));
	                    g.drawLine((int)(game.offsetX + objects[i][0] + 0), (int)(objects[i][1] + game.scrollY + 65), (int)(game.offsetX + objects[i][0] + 11), (int)(objects[i][1] + game.scrollY + 65));
	                }
	                
	                // Type 602: Jet, animated by the frame counter in [3]
	                else if (objects[i][2] == 602) {
	                    try {
	                        if (jetImage == null) jetImage = Image.createImage("/jet");
	                    } catch (Exception e) {}
	                    // The counter in [3] runs a 14-frame cycle. Steps 0 to 3 draw a pair of
	                    // jets 80 px apart, steps 7 to 10 draw a single jet at +40, and steps 4 to
	                    // 6 and -3 to -1 match no branch, so nothing is drawn or hit-tested then.
	                    if (objects[i][3] == 0) {
	                        g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY + 53, 16, 16);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 3, objects[i][1] + game.scrollY + 53, (Graphics.TOP|Graphics.LEFT));
	                        
	                        g.setClip(game.offsetX + objects[i][0] + 80, objects[i][1] + game.scrollY + 53, 16, 16);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 3 + 80, objects[i][1] + game.scrollY + 53, (Graphics.TOP|Graphics.LEFT));
	                        
	                        // Each jet is tested separately, with a box narrower than its clip (8
	                        // of 16 px).
	                        if (hitsPlayer((objects[i][0] + game.offsetX + 4), (objects[i][1] + game.scrollY + 53), (8), (16)) || hitsPlayer((objects[i][0] + game.offsetX + 84), (objects[i][1] + game.scrollY + 53), (8), (16))) {
	                            game.hitState = 0;
	                            if(game.action != 95){
	                                game.action = 95;
	                                if (game.soundEnabled == 1) deathSound.play(1); 
	                            }
	                            // Every hit also shifts scrollX by 10: positive when direction is
	                            // 2, negative otherwise. This repeats on each frame the overlap
	                            // lasts.
	                            if (game.direction == 2) game.scrollX += 10; else game.scrollX -= 10;
	                        }
	                    } else if (objects[i][3] == 1) {
	                        g.setClip(game.offsetX + objects[i][0] - 2, objects[i][1] + game.scrollY + 24, 21, 42);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] - 1 - 2, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
	                        g.setClip(game.offsetX + objects[i][0] + 80 - 2, objects[i][1] + game.scrollY + 24, 21, 42);
	                        g.drawImage(jetImage, game.offsetX + objects[i][0] + 80 - 2, objects[i][1] + game.scrollY + 1, (Graphics.TOP|Graphics.LEFT));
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
	                    // This runs after step 10 has set [3] to -4, so the cycle resumes at -3
	                    // and reaches 0 again after three empty frames.
	                    objects[i][3]++;
	                }
	                
	                // Type 700: thrown axe, moves in the facing direction
	                if (objects[i][2] == 700 && objects[i][0] != -100) {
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
	                        // This type is placed with scrollX, while the visibility filter at the
	                        // top and the other types use offsetX.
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
	                    
	                    // [5] cycles 0 to 3: upright, then 90, 180 and 270 degrees. Frame 0 is
	                    // clipped 15 wide and the rotated frames 17 wide.
	                    objects[i][5]++;
	                    if (objects[i][5] > 3) objects[i][5] = 0;
	                    
	                    // Remove if off screen
	                    if (game.scrollY + objects[i][1] >= 108 || 
	                        objects[i][0] + 17 < -game.scrollX || 
	                        objects[i][0] >= -game.scrollX + game.screenWidth) {
	                        // Parked at the -100 marker once its screen y reaches 108 or it has
	                        // fully left the view sideways.
	                        objects[i][0] = -100;
	                    }
	                }
	                // Type 701: Axe Pickup
	                else if (objects[i][2] == 701 && objects[i][3] != 1) {
	                    try {
	                        if (axeImage == null) axeImage = Image.createImage("/axe");
	                    } catch (Exception e) {}
	                    
	                    g.setClip(game.offsetX + objects[i][0], objects[i][1] + game.scrollY, 15, 15);
	                    g.drawImage(axeImage, objects[i][0] + game.offsetX, objects[i][1] + game.scrollY, (Graphics.TOP|Graphics.LEFT));
	                    
	                    // On overlap, [3] becomes 1 and the branch is skipped from the next frame
	                    // on, so 3 axes are added once.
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
	        // Restores the full clip for whatever draws next. An exception skips this, and the
	        // catch below ends the pass silently.
	        g.setClip(0, 0, game.screenWidth, game.screenHeight);
	    } catch (Exception e) {}
	}
	
	/**
	 * Returns true when the box (x, y, w, h) overlaps the player's narrowed box, with inclusive
	 * edges. The player spans playerX+5 to playerX+frameWidth-10 across and playerY to
	 * playerY+playerHeight-5 down. For example, playerX 50 and frameWidth 30 give 55 to 70, so a
	 * box at x = 70 still hits. Always false under action 991.
	 */
	public boolean hitsPlayer(int x, int y, int w, int h) {
        return (
            ((game.playerX + game.frameWidth  - 10) >= x && (game.playerX + 5) <= x + w) &&
            ((y + h) >= game.playerY && y <= (game.playerY + game.playerHeight - 5)) && 
            game.action != 991
        );
    }
    
    /**
     * Tests row 0 of objects, taken as a 15 x 15 box, against a box at (x, y). The box is 28 x 24
     * when action is 0 and 38 x 23 otherwise, with inclusive edges. Returns 1 on overlap, else 0.
     * The table must hold at least one row.
     */
    public byte drawPlayerBox(int x, int y, byte action, Graphics g) {

        byte isHit = 0;
        if (action == 0) {
            if (objects[0][0] + 15 >= x && objects[0][0] <= x + 27
                    && objects[0][1] + 15 >= y && objects[0][1] <= y + 23) {
                isHit = 1;
            }
        } else {
            if (objects[0][0] + 15 >= x && objects[0][0] <= x + 37
                    && objects[0][1] + 15 >= y && objects[0][1] <= y + 22) {
                isHit = 1;
            }
        }
        // In storm phase 1, both boxes are outlined, the object in white and the box at (x, y) in
        // red.
        if(game.stormPhase == 1){
            g.setColor( 0x00FFFFFF );
            g.setClip( 0, 0, game.screenWidth, game.screenHeight );
            g.drawRect( objects[0][0], objects[0][1],15, 15 );
            g.setColor( 0x00FF0000 );
            g.drawRect(x, y, 27, 23 );
        }
        return isHit;
    }

	/**
	 * Reads the resource with a single read call into the caller's buffer, so the buffer must be
	 * at least as large as the file. An empty resource makes read return -1, and the array
	 * allocation then throws.
	 */
	public static Sound loadSound(NewProject m, String fileName, byte[] buffer) throws Exception {
		DataInputStream dis =new DataInputStream(m.getClass().getResourceAsStream(fileName));
		byte[] soundData = new byte[dis.read(buffer)];
		// The bytes are copied out so the caller can reuse buffer for the next file without
		// changing this sound.
		System.arraycopy(buffer,0,soundData,0,soundData.length);
		Sound result = new Sound(soundData, 1);
		dis.close();
		return result;
	}

	/**
	 * Death and bonus sounds are only stopped and stay loaded. Alert and menu sounds are also
	 * released, so they must be loaded again before they can play. These fields are static, so
	 * this affects every instance.
	 */
	public void stopSounds() {
		if(deathSound != null)deathSound.stop();
		if(bonusSound != null)bonusSound.stop();
		if(alertSound != null){
			alertSound.stop();
			alertSound = null;
		}
		if(menuSound != null){
			menuSound.stop();
			menuSound = null;
		}
	}
}
