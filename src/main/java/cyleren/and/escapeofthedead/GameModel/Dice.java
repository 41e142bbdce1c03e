/*
 * A single rolled die drawn as a frame tinted with its colour, with the face for its result drawn
 * untinted on top. The colour carries the outcome: failed by default, and success or premium once
 * CalculatorResult recolours it. A static helper picks the hero icon used to mark assigned action
 * dice.
 */
package cyleren.and.escapeofthedead.GameModel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.Constants;
import cyleren.and.escapeofthedead.resource.Size;

public class Dice extends Actor {
    private int result;

    public Dice(int res, Color col){

        setResult(res);
        setColor(col);
        setWidth(Size.ExplosionSize);
        setHeight(Size.ExplosionSize);
    }
    public Dice(){

    }

    public Dice(int res){

        setResult(res);
        // Dice rolled by CalculatorResult are built here and start as failures until a roll meets
        // its threshold.
        setColor(Constants.failedColor);
    }

    /**
     * Soldier, Mechanic and Builder each have their own icon, and Villager falls through to the
     * skull.
     */
    public static TextureRegion GetTR_ActionDice(HeroType t){
        return t==HeroType.Soldier? Assets.BasicRes.findRegion("soldier"):
                t== HeroType.Mechanic ? Assets.BasicRes.findRegion("mechanik"):
                t== HeroType.Builder ? Assets.BasicRes.findRegion("builder"):
                Assets.BasicRes.findRegion("smallskull");
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Moving to the end of the parent's child list makes the die draw after its siblings,
        // above zombies or other dice.
        this.toFront();
        batch.setColor(this.getColor());

        batch.draw(Assets.BasicRes.findRegion("dice"),
                getX(),getY(),
                Size.ExplosionSize,Size.ExplosionSize);
        // Resetting to white keeps the face, and whatever the batch draws next, free of the
        // outcome tint.
        batch.setColor(Color.WHITE);
        // The region name comes from the result, so 4 becomes "dice4", and the atlas needs a
        // region for each value drawn.
        batch.draw(Assets.BasicRes.findRegion("dice"+result),
                getX(),getY(),
                Size.ExplosionSize, Size.ExplosionSize);
    }


}
