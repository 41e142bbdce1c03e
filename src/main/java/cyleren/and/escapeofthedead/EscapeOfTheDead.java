/*
 * Runs a zombie dice game: it owns the screens, the counters for barricade, repaired car, zombies
 * and dice, and a turn state machine. SetCurrentPhase stores a phase and ChangeCurrentPhase acts
 * on it, calling SetCurrentPhase again for phases that advance on their own, so one call can chain
 * through several phases. The chain stops at AssignActionDice, ShowDice, Lose, Win or a shown info
 * screen, where other code resumes the turn. The setters for barricade HP and zombie count also
 * build the per-game statistics that getScore turns into a score. Settings are read from and
 * written to libGDX preferences under the name "eotd".
 */
package cyleren.and.escapeofthedead;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Random;

import cyleren.and.escapeofthedead.GameModel.Barricade;
import cyleren.and.escapeofthedead.GameModel.CalculatorResult;
import cyleren.and.escapeofthedead.GameModel.GamePhase;
import cyleren.and.escapeofthedead.GameModel.Garage;
import cyleren.and.escapeofthedead.GameModel.HeroType;
import cyleren.and.escapeofthedead.GameModel.Zombie;
import cyleren.and.escapeofthedead.GameModel.ZombiePack;
import cyleren.and.escapeofthedead.Screen.CreditsScreen;
import cyleren.and.escapeofthedead.Screen.ExtraScreen;
import cyleren.and.escapeofthedead.Screen.GameScreen;
import cyleren.and.escapeofthedead.Screen.HelpScreen;
import cyleren.and.escapeofthedead.Screen.HiScoresScreen;
import cyleren.and.escapeofthedead.Screen.InfoScreen;
import cyleren.and.escapeofthedead.Screen.MainScreen;
import cyleren.and.escapeofthedead.hiscores.ScoreData;
import cyleren.and.escapeofthedead.resource.Assets;
import cyleren.and.escapeofthedead.resource.Constants;
import cyleren.and.escapeofthedead.resource.Size;
import cyleren.and.escapeofthedead.tools.Resolver;
import cyleren.and.escapeofthedead.ui.Indicator;

public class EscapeOfTheDead extends Game {

	public boolean showStatistics = false;
	public MainScreen eMainScreen;
	public GameScreen eGameScreen;
	public HiScoresScreen eHiScoresScreen;
	public HeroType cHeroType;
	private boolean FullVersion;
	private int FixedCar;
	private int ZombieNumber;
	private int BarricadeHP;
	private int ActionDice;
	private int DiceToKill;
	private int DiceToBuild;
	private int DiceToFix;
	public boolean unlimitedZombieGrowth;
	public boolean showDices;
	public CalculatorResult cResult;
	
	GamePhase currentPhase;
	
	private ZombiePack eZombiePack;
	private Barricade eBarricade;
	private Garage eGarage;
	public ExtraScreen eExtraScreen;
	
	/**
	 * Per-game totals fed only by setBarricadeHP and setZombieNumber and cleared by
	 * ResetStatistics; getScore reads them.
	 */
	private int sBarricadeBuilded;
	private int sZombieKilled;
	/**
	 * Zombies killed since the last reward; the Reward phase grants a reward once it reaches 10
	 * and then resets it to 0.
	 */
	private int killedZombieCounter;
	
	public Indicator barricadeIndicator;
	public Indicator garageIndicator;
	
	private InfoScreen eInfoScreen;
	private boolean stopZombieSpawn;
	private HelpScreen eHelpScreen;
	private CreditsScreen eCreditsScreen;
	
	public Resolver eResolver;
	
	public EscapeOfTheDead(Resolver res)
	{
		// The constructor creates several screens before create runs; ExtraScreen and the
		// indicators are made later, inside create.
		eMainScreen = new MainScreen(this);
		eGameScreen = new GameScreen(this);
		eHiScoresScreen = new HiScoresScreen(this);
		
		FullVersion = false;
		
		cHeroType = HeroType.Builder;
		FixedCar = 0;
		ZombieNumber = 0;
		DiceToKill = 0;
		DiceToBuild = 0;
		DiceToFix = 0;
		unlimitedZombieGrowth = false;
		showDices = true;
				
		cResult = new CalculatorResult(this);
		eInfoScreen = new InfoScreen(this);
		stopZombieSpawn = false;
		
		eHelpScreen = new HelpScreen(this);
		eCreditsScreen = new CreditsScreen(this);
		
		eResolver = res;
	}

	public void create()
	{
		Gdx.input.setCatchBackKey(true);
		
		Size.SetSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Assets.instance.init(new AssetManager());

		eExtraScreen = new ExtraScreen(this);
		// The indicators must exist before any call to setBarricadeHP or setFixedCar, because both
		// setters push their value into them.
		barricadeIndicator = new Indicator(1);
		garageIndicator = new Indicator(2);
		CreateBasicObjects();
		ShowMainScreen();
		
		ScoreData.Load();
		LoadSettings();
	}

	private void CreateBasicObjects() {
		eZombiePack = new ZombiePack(this);
		eBarricade = new Barricade(this);
		eGarage = new Garage(this);
	}

	private void ShowMainScreen() 
	{
		setScreen(eMainScreen);
	}
	
	public void ShowHelpScreen() {
		this.setScreen(eHelpScreen);
	}

	/**
	 * Nested calls return in reverse order, so SaveGame for a later phase runs before SaveGame for
	 * the phase that triggered it.
	 */
	public void SetCurrentPhase(GamePhase phase)
	{
		currentPhase = phase;
		ChangeCurrentPhase();
		SaveGame();
	}
	
	public GamePhase getCurrentPhase()
	{
		return currentPhase;
	}

	private void SaveGame() {
	}

	/**
	 * Phases that need player input only prepare the UI and return; the others pick the next phase
	 * themselves, which recurses through SetCurrentPhase.
	 */
	private void ChangeCurrentPhase()
	{
		if (currentPhase == GamePhase.SpawnZombie)
		{
			ClearDices();
			AddZombies();
			SetCurrentPhase(GamePhase.AssignActionDice);
		}
		else if (currentPhase == GamePhase.AssignActionDice)
		{
			// The button panel can still be null when this phase is first set, so it is checked
			// here; the ShowDice branch assumes it exists.
			if (eGameScreen.bPanel != null) {
				eGameScreen.bPanel.setVisibilityForAssignAction();
			}
			resetActionDice();
		}
		else if (currentPhase == GamePhase.PlayAction)
		{
			PlayAction();
			if (showDices) {
				// With dice display on, the turn waits in ShowDice and the win or attack check is
				// left to whoever sets the next phase.
				SetCurrentPhase(GamePhase.ShowDice);
			}
			else {
				if (GameWin()) {
					SetCurrentPhase(GamePhase.Win);
				}
				else {
					SetCurrentPhase(GamePhase.ZombieAttack);
				}
			}
		}
		else if (currentPhase == GamePhase.ShowDice)
		{			
			eGameScreen.bPanel.setVisibilityForShowDice();
		}
		else if (currentPhase == GamePhase.ZombieAttack)
		{
			// Each remaining zombie deals one damage; with HP 2 and 3 zombies HP becomes -1 and
			// the game is lost, while HP 0 still survives.
			cResult.setBarricadeDamaged(getZombieNumber());
			setBarricadeHP(getBarricadeHP() - getZombieNumber());
			if (GameLost()) {
				SetCurrentPhase(GamePhase.Lose);
			}
			else {
				SetCurrentPhase(GamePhase.Reward);
			}
		}
		else if (currentPhase == GamePhase.Reward)
		{
			if (getKilledZombieCounter() >= 10) {
				CollectReward(true);
			}
			else {
				CollectReward(false);
			}
		}
		else if (currentPhase == GamePhase.Lose)
		{
			ShowInfoScreen();
		}
		else if (currentPhase == GamePhase.Win)
		{
			ShowInfoScreen();
		}
	}

	private void ClearDices() {
		getBarricade().clearChildren();
		getGarage().clearChildren();
		getZombiePack().removeDices();
	}

	/**
	 * A reward, or statistics when they are enabled, stops the chain on the info screen; otherwise
	 * the next turn starts at once with SpawnZombie.
	 */
	private void CollectReward(boolean reward) {
		eInfoScreen.setReward(reward);
		if (reward) {
			setKilledZombieCounter(0);
			ShowInfoScreen();
		}
		else {
			if (showStatistics) {
				ShowInfoScreen();
			}
			else {
				SetCurrentPhase(GamePhase.SpawnZombie);
			}
		}
	}

	private void ShowInfoScreen() {
		setScreen(eInfoScreen);
	}

	public void ResetKilledZombieCounter() {
		setKilledZombieCounter(0);
	}

	private boolean GameLost() {
		return getBarricadeHP() < 0;
	}

	/**
	 * Exactly 10 is enough because setFixedCar clamps any larger total down to 10.
	 */
	public boolean GameWin() {
		return getFixedCar() == 10;
	}

	/**
	 * Each hero type has its own dice calculation, but all apply the result the same way: add car
	 * progress, add barricade HP, then remove killed zombies.
	 */
	private void PlayAction()
	{
		if (cHeroType == HeroType.Villager)
		{
			cResult.CalculateVillagerResult();
			setFixedCar(getFixedCar() + cResult.getCarFixed());
			setBarricadeHP(getBarricadeHP() + cResult.getBarricadeBuilded());
			RemoveZombies(cResult.getZombieKilled());
		}
		if (cHeroType == HeroType.Soldier)
		{
			cResult.CalculateSoldierResult();
			setFixedCar(getFixedCar() + cResult.getCarFixed());
			setBarricadeHP(getBarricadeHP() + cResult.getBarricadeBuilded());
			RemoveZombies(cResult.getZombieKilled());
		}
		if (cHeroType == HeroType.Builder)
		{
			cResult.CalculateBuilderResult();
			setFixedCar(getFixedCar() + cResult.getCarFixed());
			setBarricadeHP(getBarricadeHP() + cResult.getBarricadeBuilded());
			RemoveZombies(cResult.getZombieKilled());
		}
		if (cHeroType == HeroType.Mechanic)
		{
			cResult.CalculateMechanicResult();
			setFixedCar(getFixedCar() + cResult.getCarFixed());
			setBarricadeHP(getBarricadeHP() + cResult.getBarricadeBuilded());
			RemoveZombies(cResult.getZombieKilled());
		}
	}
	
	
	/**
	 * Every turn starts with 4 unassigned action dice and no dice on build, fix or kill.
	 */
	public void resetActionDice() {
		setActionDice(4);
		setDiceToBuild(0);
		setDiceToFix(0);
		setDiceToKill(0);
	}

	public void RemoveZombies(int killed)
	{
		// Kills are capped at the zombies present; with 2 zombies and 5 kills only 2 are removed
		// and counted.
		int killedZombie = Math.min(getZombieNumber(), killed);
		setZombieNumber(getZombieNumber() - killedZombie);
		
		setKilledZombieCounter(getKilledZombieCounter() + killedZombie);
		
		// Zombies are taken from the front of the pack's child list, one per kill.
		for (int i=0; i<killedZombie; i++) {
			Actor actor = eZombiePack.getChildren().get(0);
			if (actor instanceof Zombie) {
				eZombiePack.removeActor(actor);
			}
		}
	}

	/**
	 * Sorting runs once after all new zombies have been added.
	 */
	private void AddZombies() {
		int zNumber = GetZombieGrowth();
		setZombieNumber(getZombieNumber() + zNumber);
		for (int i=1; i <= zNumber; i++) 
		{
			int zombieIndex = GetNextZombieIndex();
			Zombie zombie = new Zombie(zombieIndex);
			eZombiePack.addZombie(zombie);
		}
		
		eZombiePack.SortZombies();
	}

	// Without unlimited growth each zombie index 1..6 appears at most once in the pack
	private int GetNextZombieIndex() {
		Random random = new Random();
		int res;
		
		// Without unlimited growth the loop redraws until it finds an index not in the pack;
		// GetZombieGrowth keeps the pack at 6 or fewer, so a free index exists.
		if (unlimitedZombieGrowth) {
			res = random.nextInt(6) + 1;
		}
		else {
			do {
				res = random.nextInt(6) + 1;
			} while (eZombiePack.haveZombie(res));
		}
		
		return res;
	}
	
	/**
	 * Used only to seed a new game; unlike AddZombies() it allows repeated indices and does not
	 * sort.
	 */
	private void AddZombies(int count) {
		Random random = new Random();
		setZombieNumber(getZombieNumber() + count);
		for (int i=1; i <= count; i++) 
		{
			int zombieIndex = random.nextInt(6) + 1;
			Zombie zombie = new Zombie(zombieIndex);
			eZombiePack.addZombie(zombie);
		}
	}

	private int GetZombieGrowth() {
		int res = 0;
		// A pending stop skips exactly one spawn and clears itself, so the growth that turn is 0.
		if (stopZombieSpawn) {
			stopZombieSpawn = false;
		}
		else {
			if (cHeroType == HeroType.Villager) {
				// The growth tables are indexed by repaired car progress, which setFixedCar keeps
				// within 0 to 10.
				res = Constants.villagerZombieGrowth[getFixedCar()];
			}
			else {
				res = Constants.premiumZombieGrowth[getFixedCar()];
			}
			
			if (!unlimitedZombieGrowth) {
				// Caps the pack at 6; with 4 zombies and a growth of 3, only 2 are added.
				if ( (getZombieNumber() + res) > 6)
				{
					res = 6 - getZombieNumber();
				}
			}
		}
		
		return res;
	}

	public void CreateObjectsForNewGame() 
	{
		eZombiePack.clear();
				
		// Without the full version the hero is forced to Villager, whatever was loaded from the
		// settings.
		if (!FullVersion)
		{
			cHeroType = HeroType.Villager;
		}
		
		// Setting the count to 0 adds any leftover zombies to sZombieKilled, so ResetStatistics
		// must run after this to start the new game at zero.
		setZombieNumber(0);
		AddZombies(1);
				
		setBarricadeHP(10);
		setFixedCar(0);
		setKilledZombieCounter(0);
		
		ResetStatistics();
	}

	private void ResetStatistics() {
		sBarricadeBuilded = 0;
		sZombieKilled = 0;
	}

	public void ShowGameScreen() 
	{
		this.setScreen(eGameScreen);
	}

	public ZombiePack getZombiePack() {
		return eZombiePack;
	}

	public void setZombiePack(ZombiePack eZombiePack) {
		this.eZombiePack = eZombiePack;
	}

	public Barricade getBarricade() {
		return eBarricade;
	}

	public void setBarricade(Barricade eBarricade) {
		this.eBarricade = eBarricade;
	}

	public Garage getGarage() {
		return eGarage;
	}

	public void setGarage(Garage eGarage) {
		this.eGarage = eGarage;
	}

	public int getBarricadeHP() {
		return BarricadeHP;
	}

	/**
	 * Only increases count as built, and they are counted before clamping: from 8, setting 12 adds
	 * 4 to the statistic while HP stops at 10. Values below 0 are kept so that GameLost can detect
	 * them.
	 */
	public void setBarricadeHP(int hp) 
	{
		if (hp > BarricadeHP) {
			sBarricadeBuilded = sBarricadeBuilded + hp - BarricadeHP;
		}
		
		BarricadeHP = hp;
		if (BarricadeHP > 10) {
			BarricadeHP = 10;
		}
				
		barricadeIndicator.setValue(BarricadeHP);
	}

	public int getFixedCar() {
		return FixedCar;
	}

	public void setFixedCar(int fixedCar) 
	{
		FixedCar = fixedCar;
		if (FixedCar >10) {
			FixedCar = 10;
		}
		
		garageIndicator.setValue(FixedCar);
	}

	public int getActionDice() {
		return ActionDice;
	}

	public void setActionDice(int actionDice) {
		ActionDice = actionDice;
	}

	public int getDiceToKill() {
		return DiceToKill;
	}

	public void setDiceToKill(int diceToKill) {
		DiceToKill = diceToKill;
	}

	public int getDiceToBuild() {
		return DiceToBuild;
	}

	public void setDiceToBuild(int diceToBuild) {
		DiceToBuild = diceToBuild;
	}

	public int getDiceToFix() {
		return DiceToFix;
	}

	public void setDiceToFix(int diceToFix) {
		DiceToFix = diceToFix;
	}

	public int getZombieNumber() {
		return ZombieNumber;
	}

	/**
	 * Any decrease counts as a kill in the statistics, whatever caused it.
	 */
	public void setZombieNumber(int zombieNumber) 
	{		
		if (ZombieNumber > zombieNumber) {
			sZombieKilled = sZombieKilled + ZombieNumber - zombieNumber;
		}
		
		ZombieNumber = zombieNumber;	
	}

	public int getKilledZombieCounter() {
		return killedZombieCounter;
	}

	public void setKilledZombieCounter(int killedZombieCounter) {
		this.killedZombieCounter = killedZombieCounter;
	}

	public void setStopZombieSpawn() {
		this.stopZombieSpawn = true;
	}

	// Score is doubled when the car is fully repaired
	public int getScore() 
	{
		int res; 
		if (getFixedCar() == 10) {
			// For example, 5 built, 3 killed and a car at 4 give 5 + 6 + 20 = 31; with the car at
			// 10, the same sum is doubled.
			res = (sBarricadeBuilded + sZombieKilled * 2 + getFixedCar() * 5) * 2;
		}
		else {
			res = sBarricadeBuilded + sZombieKilled * 2 + getFixedCar() * 5;
		}
		
		// Each call passes the computed score to the high-score table, not just the first one.
		ScoreData.InsertHiScore(res);
		return res;
	}

	public void ShowHiScoresScreen() 
	{
		this.setScreen(eHiScoresScreen);
	}

	public boolean isFullVersion() {
		return FullVersion;
	}

	public void setFullVersion(boolean premiumAccount) {
		this.FullVersion = premiumAccount;
	}

	public void ShowExtraScreen() 
	{
		this.setScreen(eExtraScreen);
	}
	
	private void LoadSettings()
	{
		Preferences prefs = Gdx.app.getPreferences("eotd");
		
		// Boolean keys that are missing read as false, but showDices must default to true, so it
		// checks contains first.
		unlimitedZombieGrowth = prefs.getBoolean("unlimitedZombieGrowth");
		showStatistics = prefs.getBoolean("showStatistics");
		
		if (prefs.contains("showDices")) {
			showDices = prefs.getBoolean("showDices");
		}
		else {
			showDices = true;
		}
		
		String heroTypeName = prefs.getString("heroType");
		// A missing heroType key reads as an empty string and falls back to Villager; any other
		// text must match a HeroType constant, or valueOf throws IllegalArgumentException.
		if (heroTypeName.equals(""))
		{
			cHeroType = HeroType.Villager;
		}
		else
		{
			cHeroType = HeroType.valueOf(heroTypeName);
		}		
	}
	
	public void SaveSettings()
	{
		Preferences prefs = Gdx.app.getPreferences("eotd");
		
		prefs.putBoolean("unlimitedZombieGrowth", unlimitedZombieGrowth);
		prefs.putBoolean("showStatistics", showStatistics);
		prefs.putBoolean("showDices", showDices);
		prefs.putString("heroType", cHeroType.toString());
		// Nothing written here is stored until flush is called.
		prefs.flush();
	}

	public void ShowCreditsScreen() {
		this.setScreen(eCreditsScreen);
	}

}
