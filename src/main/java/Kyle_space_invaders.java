/*
 * A Processing sketch for a 500×500 shooter. Each frame, draw clears the screen and updates the
 * player, which moves, checks whether enemies touch it, and advances its bullets. It then updates
 * every enemy and adds enemies back up to numEnemy. Enemies fall 4 pixels a frame and bullets rise
 * 7. The inner classes read and change the applet's enemies list and score, and the loop stops
 * once lives reach zero.
 */
import java.util.ArrayList;

import processing.core.PApplet;

public class Kyle_space_invaders extends PApplet {

  class Bullet{
    int x;
    int y;
    int bWidth;
    int bHeight;

    Bullet(int xPos, int yPos){
      x = xPos;
      y = yPos;
      bWidth = 25;
      bHeight = 25;
    }

    public void update(){
      draw();
      move();
    }

    public void draw(){
      fill(255,0,230);
      ellipse(x, y, bWidth, bHeight);
    }

    public void move(){
     y = y - 7; 
    }

    public boolean hit(Enemy e){
      // The bullet's x,y is the ellipse center, but the enemy's is its top-left corner, so the
      // enemy center is x + eWidth/2. For example, a bullet at x=100 and an enemy at x=60 give
      // |100-85|=15, which is less than (25+50)/2=37, so they overlap on that axis.
      if (abs(this.x - (e.x + e.eWidth / 2)) < (this.bWidth + e.eWidth) / 2 && abs(this.y - (e.y + e.eHeight / 2)) < (this.bHeight + e.eHeight) / 2){
          return true;
      }else{
        return false;
      }
    }
  }

  class Enemy{
    int x;
    int y;
    int eWidth;
    int eHeight;

    Enemy(int xPos, int yPos){
      this.x = xPos;
      this.y = yPos;
      this.eWidth = 50;
      this.eHeight = 50;
    }

    public void draw(){
      fill(79,255,5);
      rect(this.x, this.y, this.eWidth, this.eHeight);
    }

    public void update(){
      this.draw();
      this.move();
    }

    public void move(){
      this.y = this.y + 4;
      if (this.y>height){
        // The enemy re-enters between -200 and -50 above the top, so it falls back into view after
        // a delay. The range for x keeps the whole 50-pixel square inside the width.
        this.y = (int)random(-200,-50);
        this.x = (int)random(0,width-eWidth);
      }
    }
  }

  class Player{
    int x;
    int y;
    int pWidth;
    int pHeight;
    int lives;
    ArrayList<Bullet> bullets = new ArrayList();

    Player(int xPos, int yPos){
      this.x = xPos;
      this.y = yPos;
      this.pWidth = 100;
      this.pHeight = 100;
      this.lives = 3;
    }

    public void hit(){
      for(int i=0; i<enemies.size(); i++){
        Enemy e = enemies.get(i);
        // Same center-distance test as Bullet.hit, with both boxes converted from top-left corners
        // to centers.
        if (abs((this.x + this.pWidth / 2) - (e.x + e.eWidth / 2)) < (this.pWidth + e.eWidth) / 2 && abs((this.y + this.pHeight / 2) - (e.y + e.eHeight / 2)) < (this.pHeight + e.eHeight) / 2){
            enemies.remove(i);
            this.lives--;
        }
      }
    }

    public void fire(){
      // 50 is half of pWidth, so the bullet starts at the ship's horizontal center.
      bullets.add(new Bullet(this.x + 50, this.y));
    }

    public void update(){
      this.draw();
      this.move();
      this.hit();
      for(int i=0; i<this.bullets.size(); i++){
        Bullet b = this.bullets.get(i);
        b.update();
        // Bullets that pass the top edge are dropped so the list stops growing.
        if(b.y<0){
          this.bullets.remove(i);
          continue;
        }
        for(int j=0; j<enemies.size(); j++){
          Enemy e = enemies.get(j);
          if(b.hit(e)){
            enemies.remove(j);
            this.bullets.remove(i);
            score++;
            // the bullet is gone, so it cannot hit another enemy
            break;
          }
        }
      }
    }

    public void draw(){
      fill(255,0,230);
      rect(this.x, this.y, this.pWidth, this.pHeight);
    }

    public void move(){
      if (keyPressed) {
        if (keyCode == LEFT) {
          this.x = this.x - 5;
        }
        if (keyCode == RIGHT) {
          this.x = this.x + 5;
        }
      }
    }

  }
  Player spaceship;
  ArrayList<Enemy> enemies = new ArrayList();
  int numEnemy = 7;
  int score;

  public void setup(){
    score = 0;
    spaceship = new Player(250, 400);
    for(int i=0; i<numEnemy; i++){
      // Enemies start above the screen and enter by falling.
      enemies.add(new Enemy((int)random(0,width),(int)random(-200,0)));
    }
  }

  public void draw(){
    background(3,0,0);
    spaceship.update();
    for(int i=0; i<enemies.size(); i++){
      Enemy e = enemies.get(i);
      e.update();
    }
    // Only one enemy is added per frame, so several losses are refilled over consecutive frames.
    if(enemies.size() < numEnemy){
      respawn();
    }
    text("Lives " + spaceship.lives,50,50);
    text("Score " + score,50,100);
    if(spaceship.lives <= 0){
      // The cover uses whatever fill was last set. noLoop then stops further frames, so this
      // screen stays.
      rect(0,0,width,height);
      fill(255);
      text("Game Over", width/2, height/2);
      noLoop();
    }
  }

  public void keyPressed(){
    // This event runs once per press, giving one bullet per press, while Player.move polls
    // keyPressed every frame to move continuously.
    if (key == ' '){
        spaceship.fire();
    }
  }

  public void respawn(){
    enemies.add(new Enemy((int)random(0,width),(int)random(-200,0)));
  }

  public void settings() {
    size(500, 500);
  }

  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "Kyle_space_invaders" };
    // Command-line arguments are appended after the sketch class name.
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
