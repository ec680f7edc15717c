/*
 * On API 17 and later, initStatic sets a static helper on RoundRectDrawableWithShadow that draws
 * each rounded rectangle with one Canvas.drawRoundRect call, using the corner radius for both
 * axes.
 */
package com.obdavia.jsmanager.diyview.cardview;

import androidx.annotation.RequiresApi;

@RequiresApi(17)
class CardViewApi17Impl extends CardViewBaseImpl {
    @Override
    public void initStatic() {
        RoundRectDrawableWithShadow.sRoundRectHelper =
            (canvas, bounds, cornerRadius, paint) -> canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
