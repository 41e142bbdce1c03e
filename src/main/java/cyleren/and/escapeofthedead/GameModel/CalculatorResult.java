/*
 * Turns the action dice assigned to killing, building and fixing into outcome counts. Each
 * Calculate method resets the three counters and rolls one six-sided die per assigned die in each
 * pool on the game object. A roll at or above the pool's threshold adds one to the count and gets
 * the success colour. Every die, hit or miss, goes to the matching on-screen group: the zombie
 * pack, the barricade or the garage. The hero-specific methods change one pool: Soldier rolls
 * again on each kill-pool 6, Mechanic fixes on 4, and Builder builds on 2 and rolls again on 5 or
 * 6.
 */
package cyleren.and.escapeofthedead.GameModel;

import java.util.Random;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.resource.Constants;

public class CalculatorResult {
    /**
     * These are the minimum rolls for a success. On a six-sided die, kill and build succeed on 3
     * to 6, which is 4 chances in 6, and fix succeeds on 5 or 6, which is 2 chances in 6.
     */
    public static final int[] statDiceArray; // 0 - zombie 1 - barricade 2 - car

    static{
        statDiceArray = new int[3];
        statDiceArray[0]=3; //zombie
        statDiceArray[1]=3; //barricade
        statDiceArray[2]=5; //car
    }
    private int BarricadeBuilded; //kolichestvo postroennih zashit baricad
    private int BarricadeDamaged; //kolichestvo povresjdennih zashit baricad
    private int CarFixed;
    private int ZombieKilled;
    /**
     * One generator is shared by every roll made through getNewDice.
     */
    private Random Rnd;
    private EscapeOfTheDead Game;


    public CalculatorResult(EscapeOfTheDead g){
        Rnd=new Random();
        Game=g;
    }

    /**
     * This is the base rule set with no bonus. The counters describe only the latest call, while
     * the dice pile up in the display groups until those groups remove them.
     */
    public void CalculateVillagerResult(){
        ZombieKilled=0;
        BarricadeBuilded=0;
        CarFixed=0;
        Dice obDice;

        for (int i=0;i<Game.getDiceToKill();i++){
            obDice=getNewDice();
            // A roll of 3 counts as a kill and is recoloured. A roll of 2 keeps the failed colour
            // set by the Dice constructor.
            if (obDice.getResult()>=statDiceArray[0]){
                setZombieKilled(getZombieKilled()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getZombiePack().addDice(obDice);
        }
        for (int i=0;i<Game.getDiceToBuild();i++){
            obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[1]){
                setBarricadeBuilded(getBarricadeBuilded()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getBarricade().addDice(obDice);
        }
        for (int i=0;i<Game.getDiceToFix();i++){
            obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[2]){
                setCarFixed(getCarFixed()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getGarage().addDice(obDice);
        }

    }

    private Dice getNewDice(){
        // nextInt(6) returns 0 to 5, so adding 1 gives a fair roll from 1 to 6.
        int tekdice = Rnd.nextInt(6)+1;
        Dice obDice = new Dice(tekdice);
        return obDice;
    }

    public int getZombieKilled() {
        return ZombieKilled;
    }

    public void setZombieKilled(int zombieKilled) {
        ZombieKilled = zombieKilled;
    }

    public int getBarricadeBuilded() {
        return BarricadeBuilded;
    }

    public void setBarricadeBuilded(int barricadeBuilded) {
        BarricadeBuilded = barricadeBuilded;
    }

    public int getCarFixed() {
        return CarFixed;
    }

    public void setCarFixed(int carFixed) {
        CarFixed = carFixed;
    }

    public int getBarricadeDamaged() {
        return BarricadeDamaged;
    }

    public void setBarricadeDamaged(int barricadeDamaged) {
        BarricadeDamaged = barricadeDamaged;
    }

    /**
     * This matches the villager rules except that a 6 in the kill pool earns an extra roll, which
     * can chain.
     */
    public void CalculateSoldierResult() {
        ZombieKilled=0;
        BarricadeBuilded=0;
        CarFixed=0;

        for (int i=0;i<Game.getDiceToKill();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[0]){
                setZombieKilled(getZombieKilled()+1);
                obDice.setColor(Constants.succedColor);
            }
            //udachno popali i neobhodimo brosit snova
            while (obDice.getResult()==6){
                obDice.setColor(Constants.premiumColor);
                Game.getZombiePack().addDice(obDice);
                obDice=getNewDice();
                if (obDice.getResult()>=statDiceArray[0]){
                    setZombieKilled(getZombieKilled()+1);
                    obDice.setColor(Constants.succedColor);
                }
            }
            // This adds the last die of a chain, or a first roll that was not a 6.
            Game.getZombiePack().addDice(obDice);
        }

        for (int i=0;i<Game.getDiceToBuild();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[1]){
                setBarricadeBuilded(getBarricadeBuilded()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getBarricade().addDice(obDice);
        }
        for (int i=0;i<Game.getDiceToFix();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[2]){
                setCarFixed(getCarFixed()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getGarage().addDice(obDice);
        }

    }

    /**
     * The only change from the base rules is the lower fix threshold, 4 instead of 5, which raises
     * the chance of a fix from 2 in 6 to 3 in 6.
     */
    public void CalculateMechanicResult() {
        ZombieKilled=0;
        BarricadeBuilded=0;
        CarFixed=0;

        for (int i=0;i<Game.getDiceToKill();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[0]){
                setZombieKilled(getZombieKilled()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getZombiePack().addDice(obDice);
        }

        for (int i=0;i<Game.getDiceToBuild();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[1]){
                setBarricadeBuilded(getBarricadeBuilded()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getBarricade().addDice(obDice);
        }

        for (int i=0;i<Game.getDiceToFix();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=4){
                setCarFixed(getCarFixed()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getGarage().addDice(obDice);
        }

    }

    /**
     * Building succeeds from 2 upward, which is 5 chances in 6, and a 5 or 6 earns an extra build
     * roll. Kill and fix use the base thresholds.
     */
    public void CalculateBuilderResult() {
        ZombieKilled=0;
        BarricadeBuilded=0;
        CarFixed=0;

        for (int i=0;i<Game.getDiceToKill();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[0]){
                setZombieKilled(getZombieKilled()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getZombiePack().addDice(obDice);
        }

        for (int i=0;i<Game.getDiceToBuild();i++){
            Dice obDice=getNewDice();
            int porog=2;
            if (obDice.getResult()>=porog){
                setBarricadeBuilded(getBarricadeBuilded()+1);
                obDice.setColor(Constants.succedColor);
            }
            //udachno podlojilis i neobhodimo brosit snova
            while (obDice.getResult()>=5){
                obDice.setColor(Constants.premiumColor);
                Game.getBarricade().addDice(obDice);
                obDice=getNewDice();
                if (obDice.getResult()>=porog){
                    setBarricadeBuilded(getBarricadeBuilded()+1);
                    obDice.setColor(Constants.succedColor);
                }
            }
            Game.getBarricade().addDice(obDice);
        }

        for (int i=0;i<Game.getDiceToFix();i++){
            Dice obDice=getNewDice();
            if (obDice.getResult()>=statDiceArray[2]){
                setCarFixed(getCarFixed()+1);
                obDice.setColor(Constants.succedColor);
            }
            Game.getGarage().addDice(obDice);
        }
    }

}
