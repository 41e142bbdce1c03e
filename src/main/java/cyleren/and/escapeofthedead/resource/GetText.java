/*
 * Loads a localized string table from an internal properties file and serves lookups from it
 * through static state. load must run before getString, because bundle stays null until then. load
 * stores the locale and rebuilds the bundle, falling back to the English file when the locale's
 * own file cannot be read.
 */
package cyleren.and.escapeofthedead.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class GetText
{
  private static ResourceBundle bundle;
  private static Locale locale = Locale.getDefault();
  
  public static Locale getLocale()
  {
    return locale;
  }
  
  public static String getString(String key)
  {
    // Throws if load has not run or both files failed to load, since bundle is then null; an
    // unknown key throws MissingResourceException.
    return bundle.getString(key);
  }
  
  public static void load(Locale locale)
  {
    GetText.locale = locale;
    GetText.bundle = getBundle();
  }
  
  private static ResourceBundle getBundle()
  {        
    FileHandle fileHandle;
      
    ResourceBundle tResourceBundle;
      
    try
    {
      // Only the language code is used, e.g. a French locale resolves to
      // Data/StringResources_fr.properties.
      fileHandle = Gdx.files.internal("Data/StringResources" + "_" + locale.getLanguage() + ".properties");
        
      try (InputStream in = fileHandle.read())
      {
        tResourceBundle = new PropertyResourceBundle(in);
      }
    }
    catch(Exception e)
    {
      fileHandle = Gdx.files.internal("Data/StringResources_en.properties");
      
      try (InputStream in = fileHandle.read())
      {
        tResourceBundle = new PropertyResourceBundle(in);
      } 
      catch (IOException e1) 
      {
        e1.printStackTrace();
        
        tResourceBundle = null;
      }      
    }
      
    return tResourceBundle;
  }
}
