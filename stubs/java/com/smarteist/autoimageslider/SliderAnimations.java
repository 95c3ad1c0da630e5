// Stand-in for the unserved library autoimageslider (com.smarteist.autoimageslider): how a
// SliderView's pages change; SIMPLETRANSFORMATION slides the pages side by side.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
