/*
 * Shows the barricade and lets the player spend action dice on building it. A tap during the
 * AssignActionDice phase moves one die from the shared action-dice pool on the game object into
 * its build count. Each frame draws the barricade texture, then the rolled Dice added through
 * addDice, then, outside the ShowDice phase, a column of hero icons, one per die assigned to
 * building.
 */
package cyleren.and.escapeofthedead.GameModel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.Size;

public class Barricade extends Group {
    private TextureRegion region;
    EscapeOfTheDead Game;

    public Barricade(EscapeOfTheDead g){
        Game=g;

        setPosition(0.5f,4.2f);
        setHeight(3f);
        setWidth(5f);
        setRegion(Assets.BasicRes.findRegion("barricade"));

        setTouchable(Touchable.enabled);
        // Clearing first leaves the tap handler below as the only listener on the group.
        getListeners().clear();
        this.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Taps in any other phase, or with the action pool at zero, change nothing, so the
                // build count can never take more dice than the pool held.
                if (Game.getCurrentPhase()==GamePhase.AssignActionDice && Game.getActionDice()>0){
                    Game.setActionDice(Game.getActionDice()-1);
                    Game.setDiceToBuild(Game.getDiceToBuild()+1);
                }
                // The touch is claimed even when nothing changed.
                return true;
            }

        });

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The stage camera's combined matrix makes the group's small sizes, such as 5 by 3, draw
        // in the stage's world units.
        batch.setProjectionMatrix(getStage().getCamera().combined);
        batch.draw(region, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
        // Drawing children after the texture puts the rolled dice on top of the barricade.
        super.draw(batch,parentAlpha);
        if (Game.getCurrentPhase()!= GamePhase.ShowDice){
            // Icon i sits (i+1) icon heights plus i gaps of 0.03 below the top edge. For example,
            // icon 0 starts one icon height below the top, and icon 1 starts two heights plus 0.03
            // below it.
            for(int i=0;i<Game.getDiceToBuild();i++){
                batch.draw(Dice.GetTR_ActionDice(Game.cHeroType),
                        getX()-0.4f,
                        getY()+getHeight()-((i+1)*Size.ExplosionSize+i*0.03f),
                        Size.ExplosionSize,Size.ExplosionSize);
            }

        }

    }


    public TextureRegion getRegion() {
        return region;
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    public void addDice(Dice obDice){

        // The count is taken before adding, so the first die gets index 0 and stacks one dice
        // height below the top, with each later die a further height plus 0.03 lower.
        int chSize = this.getChildren().size; //zapoluchaem kolichestvo dochernih obectov
        this.addActor(obDice);
        obDice.setPosition(this.getX()-0.8f,
        this.getHeight()-((chSize+1)*Size.ExplosionSize+chSize*0.03f));


    }
}
