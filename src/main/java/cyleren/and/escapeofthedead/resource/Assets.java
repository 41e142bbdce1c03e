/*
 * Holds, as statics, the resources the screens share through a single instance. init loads the
 * atlas and the skin through an AssetManager and blocks until both are ready. From these it makes
 * the cover sprite, the font and the label, button and checkbox styles. It then loads the texts
 * for the default locale and hands the button size to ButtonPanel. Every static field except
 * helpFileName stays null until init has run.
 */
package cyleren.and.escapeofthedead.resource;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import java.util.Locale;

import cyleren.and.escapeofthedead.ui.ButtonPanel;

/**
 * Loads the atlas and the skin once and holds the textures, styles and texts every screen reads.
 */
public class Assets {
  public static final Assets instance = new Assets();

  public static TextureAtlas BasicRes;
  public static Skin UIskin;
  public static Sprite cover;
  public static BitmapFont systemFont;
  public static TextButtonStyle btnStyle;
  public static LabelStyle lStyle;
  public static LabelStyle lStyleSmall;
  public static LabelStyle hStyle;
  public static LabelStyle blackStyle;
  public static CheckBoxStyle cbStyle;
  public static String helpFileName = "Data/HowToPlay.txt";

  private Assets() {
  }

  /**
   * Size.SetSize must run first: the cover is sized to the screen and the panel buttons to
   * Size.pxButtonWidth by pxButtonHeight.
   */
  public void init(AssetManager manager)
  {
    manager.load(Constants.PATH_BASICRES, TextureAtlas.class);
    // The skin gets the atlas path as its parameter, so its drawables resolve from the same atlas
    // queued just above.
    manager.load(Constants.PATH_UISKIN, Skin.class, new SkinLoader.SkinParameter(Constants.PATH_BASICRES));
    // finishLoading blocks until both assets are ready, which the get calls below depend on.
    manager.finishLoading();

    BasicRes = manager.get(Constants.PATH_BASICRES, TextureAtlas.class);
    UIskin = manager.get(Constants.PATH_UISKIN, Skin.class);

    cover = new Sprite(BasicRes.findRegion("cover"));
    cover.setSize(Size.Width, Size.Height);

    systemFont = UIskin.getFont("default-font");
    btnStyle = UIskin.get(TextButtonStyle.class);
    cbStyle = UIskin.get(CheckBoxStyle.class);
    // lStyle, lStyleSmall and hStyle are three separate objects with the same colour. Changing the
    // fontColor of one leaves the others as they are, and MenusTest checks that lStyle stays dark
    // gray.
    lStyle = new LabelStyle(systemFont, Color.DARK_GRAY);
    lStyleSmall = new LabelStyle(systemFont, Color.DARK_GRAY);
    hStyle = new LabelStyle(systemFont, Color.DARK_GRAY);
    blackStyle = new LabelStyle(systemFont, Color.BLACK);

    // The texts follow the device's default locale.
    GetText.load(Locale.getDefault());
    // These assignments read Size, which is why Size.SetSize has to run before init.
    ButtonPanel.buttonW = Size.pxButtonWidth;
    ButtonPanel.buttonH = Size.pxButtonHeight;
  }
}
