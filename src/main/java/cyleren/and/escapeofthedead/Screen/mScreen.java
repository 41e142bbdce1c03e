/*
 * Base interface for the game's screens. It adds GetGame() to the libGDX Screen and holds two
 * cameras; interface fields are static and final, so every screen shares one mCamera.
 */
package cyleren.and.escapeofthedead.Screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;

import cyleren.and.escapeofthedead.EscapeOfTheDead;
import cyleren.and.escapeofthedead.resource.Size;

public interface mScreen extends Screen {
	public static OrthographicCamera mCamera = new OrthographicCamera(Size.CameraWidth, Size.CameraHeight);//Ортогональная камера для сцены - глобальная
	public static OrthographicCamera defaultCam= new OrthographicCamera();//стандартная камера
			
	public EscapeOfTheDead GetGame();
}
