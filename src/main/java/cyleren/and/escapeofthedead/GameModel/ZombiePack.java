/*
 * Holds the zombies on the upper board and the dice rolled against them. addZombie places each
 * zombie on a random free slot of a staggered three-row grid and sets it rocking forever, and
 * SortZombies orders children so lower rows draw on top. Once AddTouchListener has run, taps move
 * action dice into the kill pool, which draw shows as hero icons outside the ShowDice phase.
 * addDice lays rolled dice out in columns of four, and removeDices clears them while leaving the
 * zombies.
 */
package cyleren.and.escapeofthedead.GameModel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.resource.Size;

public class ZombiePack extends Group {
    /**
     * Rows 0 and 2 shift each x by 0.5, which staggers them against row 1 and gives 18 distinct
     * slots.
     */
    private static final float[] positionsY = { 0.1f,0.9f, 1.8f};
    private static final float[] positionsX = { 0.5f, 1.2f, 1.9f, 2.6f, 3.2f, 3.9f};
    EscapeOfTheDead Game;

    public ZombiePack(EscapeOfTheDead g){
        setPosition(0.1f,7f);
        Game=g;
        setHeight(3f);
        setWidth(6f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch,parentAlpha);
        if (Game.getCurrentPhase()!= GamePhase.ShowDice){
            for(int i=0;i<Game.getDiceToKill();i++){
                batch.draw(Dice.GetTR_ActionDice(Game.cHeroType),
                        getX(),
                        getY()+getHeight()-((i+1)*Size.ExplosionSize+i*0.03f),
                        Size.ExplosionSize,Size.ExplosionSize);
            }

        }
    }

    /**
     * Unlike the barricade, which sets its listener in its constructor, taps here do nothing until
     * this has been called, and calling it again replaces the listener.
     */
    public void AddTouchListener(){
        if (this.getListeners().size>0) this.getListeners().clear();
        this.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Game.getCurrentPhase()==GamePhase.AssignActionDice
                        && Game.getActionDice()>0){
                    Game.setActionDice(Game.getActionDice()-1);
                    Game.setDiceToKill(Game.getDiceToKill()+1);
                }
                return true;
            }

        });

    }

    public void addZombie(Zombie tekzombie){
        Vector2 pos = GetNewRandomPosition();
        tekzombie.setPosition(pos.x,pos.y);
        this.addActor(tekzombie);
        // Each cycle rotates +4, -4, -4 and +4 degrees over 0.2 s per step, so the zombie rocks
        // around its start angle every 0.8 s without drifting.
        tekzombie.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(4,0.2f),
                Actions.rotateBy(-4,0.2f),Actions.rotateBy(-4,0.2f),Actions.rotateBy(4,0.2f))));

    }


    /**
     * This picks random slots until one has no child at its exact coordinates. The loop repeats
     * until such a slot comes up, so at least one of the 18 slots must be free.
     */
    private Vector2 GetNewRandomPosition(){
        Random r =new Random();
        Vector2 result = new Vector2();
        float tekx,teky;
        int indexX,indexY;

        do {
            indexY=r.nextInt(positionsY.length);
            indexX=r.nextInt(positionsX.length);

        tekx=positionsX[indexX];
        teky=positionsY[indexY];
        // For example, indexY 0 with indexX 1 gives x = 1.2 + 0.5 = 1.7 and y = 0.1.
        if (indexY%2==0) tekx=tekx+0.5f;
        }while (GetZombieByPosition(tekx,teky)!=null);

        result.x=tekx;
        result.y=teky;


        return result;
    }

    private Object GetZombieByPosition(float tekx, float teky) {
        SnapshotArray<Actor> z = this.getChildren();
        Actor tekactor;
        for(int i=0;i<z.size;i++){
            tekactor=z.get(i);
            // Exact float equality works here because slot coordinates always come from the same
            // table values. Any actor type can occupy a slot.
            if (tekactor.getX()==tekx && tekactor.getY()==teky) return tekactor;
        }

        return null;
    }

    public void SortZombies(){
        //realizachija pezirkovoj sortirovki
        SnapshotArray<Actor> z = this.getChildren();
        Actor tek,next;
        // Bubble sort in descending Y order. Higher rows come first, so lower zombies are drawn
        // later and overlap the ones behind them.
        for(int i=0;i<z.size-1;i++){
           for (int j=0;j<z.size-i-1;j++){
               tek=z.get(j);
               next=z.get(j+1);
               if (tek.getY()<next.getY()) {
                   z.swap(z.indexOf(tek,true),z.indexOf(next,true));
               }
           }
        }
        this.toFront();
    }

    /**
     * Children that are not Zombie instances, such as dice, are skipped.
     */
    public boolean haveZombie(int res) {
        boolean found=false;
        SnapshotArray<Actor> z = this.getChildren();
        for(Actor a:z){
            if (a instanceof Zombie) {
                Zombie tekzombie=(Zombie)a;
                if (tekzombie.getZombieIndex()==res) {
                    found=true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Only Dice are counted, so zombies never shift the dice layout.
     */
    private int getDiceNumber(){
        int res=0;
        Iterator<Actor> it = this.getChildren().iterator();
        while(it.hasNext()){
           if (it.next() instanceof Dice) res++;
        }
        return res;
    }

    public void addDice(Dice obDice){
        int chSize = getDiceNumber(); //zapoluchaem kolichestvo dochernih obectov
        this.addActor(obDice);
        // With four dice per column, 6 earlier dice give column 1 and row 2. The die then sits one
        // column width (1.02 dice sizes) to the right and 3 sizes plus 3 gaps of 0.03 below the
        // top.
        int xcolumn = chSize/4;
        chSize=chSize-xcolumn*4;
        obDice.setPosition(this.getX()+Size.ExplosionSize*1.02f*xcolumn,
                this.getHeight()-((chSize+1)*Size.ExplosionSize+(chSize+1)*0.03f));
    }

    public void removeDices() {
        // The dice are collected first, so removing them does not alter the child list while it is
        // being iterated.
        ArrayList<Dice> arr = new ArrayList<>();
        for (Actor a:this.getChildren()) if (a instanceof Dice) arr.add((Dice) a);
        for (Dice d:arr) this.removeActor(d);
    }
}
