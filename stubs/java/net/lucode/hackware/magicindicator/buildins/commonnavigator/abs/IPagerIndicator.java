// Stand-in for MagicIndicator's IPagerIndicator: the mark a CommonNavigator draws under the
// selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Where each title lies, in the indicator's own coordinates, after every layout.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
