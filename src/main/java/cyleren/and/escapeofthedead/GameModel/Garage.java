/*
 * Marks the car's repair area on the board and counts the action dice sent there. A touch on the
 * area during AssignActionDice moves one die from the game's action pool to its fix count. Both
 * counts live on the game object, so the garage only reads and writes them. Until the ShowDice
 * phase, draw stacks one action-die icon per die to fix down the left edge. addDice then lays the
 * rolled Dice actors out as children in a column built by the same stacking rule.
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

/**
 * Board area of the car, below the barricade, where action dice are assigned to repairs; it shows
 * pending fix dice and later the rolled fix dice.
 */
public class Garage extends Group {
    private TextureRegion region;
    EscapeOfTheDead Game;

    public Garage(EscapeOfTheDead g){
        Game=g;

        // Bounds are in world units; they set both where the garage is drawn and where it takes
        // touches.
        setPosition(0.5f,1.1f);
        setHeight(2.8f);
        setWidth(5f);
        region=Assets.BasicRes.findRegion("garage");

        // Without an enabled Touchable the group gets no touchDown, so no die could be placed
        // here.
        setTouchable(Touchable.enabled);
        this.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // One touch moves one action die from the pool to fixing.
                if (Game.getCurrentPhase()==GamePhase.AssignActionDice && Game.getActionDice()>0){
                    Game.setActionDice(Game.getActionDice()-1);
                    Game.setDiceToFix(Game.getDiceToFix()+1);
                }
                // The touch is claimed even when nothing moves, so it does not fall through to
                // actors behind the garage.
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is drawn before super.draw, so the child Dice appear on top of it.
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        super.draw(batch,parentAlpha);
        // In ShowDice the rolled Dice children take the place of the pending icons, so the icons
        // are hidden.
        if (Game.getCurrentPhase()!= GamePhase.ShowDice){
            for(int i=0;i<Game.getDiceToFix();i++){
                // Icon i sits at top - ((i+1)*S + i*0.03), with S = Size.ExplosionSize. For i=0
                // that is top-S, and for i=1 it is top-2S-0.03, giving a downward column with a
                // 0.03 gap.
                batch.draw(Dice.GetTR_ActionDice(Game.cHeroType),
                        getX()-0.4f,
                        getY()+getHeight()-((i+1)*Size.ExplosionSize+i*0.03f),
                        Size.ExplosionSize,Size.ExplosionSize);
            }
        }
    }

    public void addDice(Dice obDice){
        // The child count is read before addActor, so the n-th die added goes into slot n,
        // counting from 0. Its y is taken from getHeight rather than getY because a child's
        // position is local to the group.
        int chSize = this.getChildren().size;
        this.addActor(obDice);
        obDice.setPosition(this.getX()-0.8f,
        this.getHeight()-((chSize+1)*Size.ExplosionSize+chSize*0.03f));
    }
}
