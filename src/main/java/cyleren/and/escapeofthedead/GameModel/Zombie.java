package cyleren.and.escapeofthedead.GameModel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import cyleren.and.escapeofthedead.resource.Assets;

/**
 * One zombie of the pack, drawn with the region zombie1..zombie6 of its index and turned about its
 * centre, so that the pack's wobble actions show.
 */
public class Zombie extends Actor {
    private int zombieIndex;

    public Zombie(int index){
        zombieIndex=index;
        // One cell of ZombiePack's grid.
        setSize(0.7f,0.8f);
        // Scale and rotation then apply about the middle of the cell.
        setOrigin(Align.center);
    }

    public int getZombieIndex() {
        return zombieIndex;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The index picks the atlas region by name on every frame, so it must match an existing
        // zombieN region.
        batch.draw(Assets.BasicRes.findRegion("zombie"+zombieIndex),
                getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }
}
