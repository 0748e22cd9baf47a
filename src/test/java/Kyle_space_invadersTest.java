/*
 * Drives a Space Invaders sketch one frame at a time without a window, checking its starting
 * state, ship movement, firing, hits, lives and game over. Each test gets a fresh sketch from
 * start. It then feeds keys through press or places enemies and bullets directly, calls draw once
 * or twice, and asserts on the public fields it expects to change.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;

public class Kyle_space_invadersTest {

  Kyle_space_invaders sketch;

  // the sketch drawn offscreen by Processing's own renderer, with no window
  @Before
  public void start(){
    sketch = new Kyle_space_invaders();
    // Width and height are set to the same 500 as the offscreen graphics, and the bottom-edge test
    // relies on 500 as the sketch height.
    sketch.width = 500;
    sketch.height = 500;
    PGraphicsJava2D g = new PGraphicsJava2D();
    g.setParent(sketch);
    g.setPrimary(false);
    g.setSize(500, 500);
    g.beginDraw();
    sketch.g = g;
    sketch.setup();
  }

  /**
   * Sets the same fields Processing sets before a key event and then calls the handler; arrow keys
   * pass CODED as key and name the arrow in keyCode.
   */
  void press(int key, int keyCode){
    sketch.keyPressed = true;
    sketch.key = (char) key;
    sketch.keyCode = keyCode;
    sketch.keyPressed();
  }

  @Test
  public void startsWithShipEnemiesLivesAndScore(){
    assertEquals(7, sketch.enemies.size());
    assertEquals(250, sketch.spaceship.x);
    assertEquals(400, sketch.spaceship.y);
    assertEquals(3, sketch.spaceship.lives);
    assertEquals(0, sketch.score);
  }

  @Test
  public void leftAndRightMoveTheShipOtherKeysDoNot(){
    press(PApplet.CODED, PApplet.LEFT);
    sketch.draw();
    // One left press plus one frame moves the ship 5 pixels, from 250 to 245; right then brings it
    // back, and UP leaves it there.
    assertEquals(245, sketch.spaceship.x);
    press(PApplet.CODED, PApplet.RIGHT);
    sketch.draw();
    assertEquals(250, sketch.spaceship.x);
    press(PApplet.CODED, PApplet.UP);
    sketch.draw();
    assertEquals(250, sketch.spaceship.x);
  }

  @Test
  public void spaceFiresABulletThatRisesAndIsDroppedAboveTheTop(){
    press(' ', 0);
    // A second key that is not space is expected not to fire, so the bullet count stays one.
    press('a', 0);
    assertEquals(1, sketch.spaceship.bullets.size());
    Kyle_space_invaders.Bullet b = sketch.spaceship.bullets.get(0);
    // The bullet starts at 300, the ship's x of 250 plus 50, the middle of the 250..350 span the
    // ship covers.
    assertEquals(300, b.x);
    sketch.draw();
    assertEquals(393, b.y);
    // A y of 5 is near the top, so the next frame carries the bullet past it and the bullet is
    // expected to be dropped.
    b.y = 5;
    sketch.draw();
    assertTrue(sketch.spaceship.bullets.isEmpty());
  }

  @Test
  public void aBulletOnAnEnemyRemovesBothAndScores(){
    Kyle_space_invaders.Enemy e = sketch.new Enemy(100, 100);
    sketch.enemies.set(0, e);
    // one bullet just beside the square misses, one inside it near its far corner hits
    sketch.spaceship.bullets.add(sketch.new Bullet(70, 77));
    sketch.spaceship.bullets.add(sketch.new Bullet(140, 147));
    sketch.draw();
    assertEquals(1, sketch.score);
    assertEquals(1, sketch.spaceship.bullets.size());
    assertEquals(70, sketch.spaceship.bullets.get(0).x);
    assertFalse(sketch.enemies.contains(e));
    // The count stays 7, so a destroyed enemy is expected to be replaced by a new one.
    assertEquals(7, sketch.enemies.size());
  }

  @Test
  public void anEnemyOnTheShipCostsALifeAndOnePastTheBottomComesBackOnTop(){
    // the ship covers x 250..350: one enemy overlaps its right edge, one stops short of its left
    Kyle_space_invaders.Enemy onShip = sketch.new Enemy(340, 400);
    Kyle_space_invaders.Enemy beside = sketch.new Enemy(190, 400);
    // A y of 500 puts this enemy on the bottom edge of the 500-high sketch.
    Kyle_space_invaders.Enemy atBottom = sketch.new Enemy(0, 500);
    sketch.enemies.clear();
    sketch.enemies.add(onShip);
    sketch.enemies.add(beside);
    sketch.enemies.add(atBottom);
    sketch.draw();
    assertEquals(2, sketch.spaceship.lives);
    assertFalse(sketch.enemies.contains(onShip));
    assertTrue(sketch.enemies.contains(beside));
    assertTrue(atBottom.y < 0);
  }

  @Test
  public void losingTheLastLifeToTwoEnemiesAtOnceStopsTheLoop(){
    sketch.spaceship.lives = 1;
    sketch.enemies.clear();
    sketch.enemies.add(sketch.new Enemy(250, 400));
    sketch.enemies.add(sketch.new Enemy(0, 0));
    // Both enemies at 250,400 overlap the ship while one life is left, so lives would be taken
    // twice in one frame; the loop is still expected to stop.
    sketch.enemies.add(sketch.new Enemy(250, 400));
    sketch.draw();
    assertFalse(sketch.isLooping());
  }
}
