// Working replacement of FlycoAnimation (com.flyco.animation), written from this app's callers.
package com.flyco.animation;

/**
 * Base of the show and dismiss animations the dialogs accept. Here the animations are accepted and
 * not played: dialogs appear and go at once.
 */
public abstract class BaseAnimatorSet {
}
