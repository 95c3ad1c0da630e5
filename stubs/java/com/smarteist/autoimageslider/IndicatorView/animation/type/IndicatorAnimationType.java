// Stand-in for the unserved library autoimageslider (com.smarteist.autoimageslider): how the
// SliderView's page dots move; WORM stretches the selected dot towards the next page, then follows.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
