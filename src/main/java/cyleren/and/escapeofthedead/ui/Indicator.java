/*
 * Shows a count as a row of ten icons, filled for the first value slots and empty for the rest. A
 * type of 1 uses the _b regions, and any other type uses the car regions. Each setValue clears the
 * table and rebuilds every image.
 */
package cyleren.and.escapeofthedead.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.escapeofthedead.resource.Assets;

public class Indicator extends Table {
  private int value = 0;
  private int type;

  public Indicator (int t){
    super();
    type = t;
    defaults().align(Align.center | Align.left);
    defaults().expandX();
    defaults().pad(5.0f);

    setSkin(Assets.UIskin);
    setTransform(true);
    CreateActors();
    setScale(0.0021f);
    pack();
    toFront();
  }
  private void CreateActors () {
    Image tekimage;
    clear();
    for(int i=0;i<10;i++){
      TextureRegion region;
      // Slot i is filled when value exceeds i, e.g. value 3 fills slots 0 to 2; values above 10
      // fill all ten, and zero or below fills none.
      if(value>i){
        if(type==1){
          region = Assets.BasicRes.findRegion("ok_b");
        } else {
          region = Assets.BasicRes.findRegion("ok_car");
        }
      } else {
        if(type==1){
          region = Assets.BasicRes.findRegion("cancel_b");
        } else {
          region = Assets.BasicRes.findRegion("cancel_car");
        }
      }
      tekimage=new Image (region);
      add(tekimage);
    }
  }
  public int getValue() {
    return value;
  }
  public void setValue(int value) {
    this.value = value;
    CreateActors();
  }
}
