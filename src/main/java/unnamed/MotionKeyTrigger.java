/*
 * A motion keyframe that fires events when its view's animation progress crosses a set point. When
 * a collision view is set, it fires them instead when the view's bounds start or stop overlapping
 * that view's bounds. readAttributes fills the configuration from XML through AttributeIndexMap
 * codes, and onProgress takes each new progress value. onProgress turns the stored arm flags and
 * last progress into three fire flags and notifies the parent MotionLayout's transition listeners.
 * It then runs reflective method calls and view transitions on the receiving view. The arm flags,
 * last progress, found collision view and method cache persist between calls, so one instance
 * tracks one view over time.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.constraintlayout.widget.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class MotionKeyTrigger extends MotionKey {
    /**
     * Resource id of the view to test for overlap; -1 selects the progress-threshold mode in
     * onProgress.
     */
    public int collisionId;
    public int frameTag;
    /**
     * Progress from the previous onProgress call. A crossing is detected when it and the new
     * progress lie on opposite sides of triggerPosition.
     */
    public float lastProgress;
    /**
     * Names run by invokeTarget: negativeCrossMethod on the negative event, positiveCrossMethod on
     * the positive event and crossMethod on the collision-flag event.
     */
    public String negativeCrossMethod;
    public String positiveCrossMethod;
    public String crossMethod;
    public int triggerId;
    /**
     * Id of the view that receives method calls and view transitions; -1 means the keyed view
     * itself.
     */
    public int triggerReceiverId;
    /**
     * Distance from triggerPosition that progress must exceed before a fired event re-arms, so
     * jitter around the point does not fire it again and again. It is 0.1 unless set from XML.
     */
    public float slack;
    /**
     * Progress value of the trigger point, derived from framePosition; it stays NaN until that is
     * read.
     */
    public float triggerPosition;
    /**
     * Arm flags for the three events. In threshold mode an event fires only while armed, and
     * firing disarms it.
     */
    public boolean negativeArmed;
    public boolean positiveArmed;
    public boolean collisionArmed;
    /**
     * When true, each view's bounds are mapped through its transformation matrix before the
     * overlap test.
     */
    public boolean postLayoutCollision;
    /**
     * Looked up once from the keyed view's parent and kept for later calls.
     */
    public View collisionView;
    /**
     * Scratch rectangles that measureBounds refills on every collision check.
     */
    public RectF collisionBounds;
    public RectF targetBounds;
    /**
     * View transition ids started on events; -1 means none. viewTransitionOnCrossId goes with the
     * positive event, viewTransitionOnPositiveCrossId with the collision-flag event and
     * viewTransitionOnNegativeCrossId with the negative event.
     */
    public int viewTransitionOnCrossId;
    public int viewTransitionOnPositiveCrossId;
    public int viewTransitionOnNegativeCrossId;
    /**
     * Maps a method name to its public no-argument method on the receiver's class, or to null when
     * none was found, so the reflective lookup runs at most once per name.
     */
    public HashMap<String, Method> methodCache;

    /**
     * Starts with every event armed, every id unset at -1 and no trigger point.
     */
    public MotionKeyTrigger() {
        this.frameTag = -1;
        this.negativeCrossMethod = null;
        this.triggerReceiverId = -1;
        this.positiveCrossMethod = null;
        this.crossMethod = null;
        this.triggerId = -1;
        this.collisionId = -1;
        this.collisionView = null;
        this.slack = 0.1F;
        this.negativeArmed = true;
        this.positiveArmed = true;
        this.collisionArmed = true;
        // With a NaN trigger point every crossing product and distance comparison is false, so
        // threshold mode never fires or re-arms until framePosition is read.
        this.triggerPosition = Float.NaN;
        this.postLayoutCollision = false;
        this.viewTransitionOnCrossId = -1;
        this.viewTransitionOnPositiveCrossId = -1;
        this.viewTransitionOnNegativeCrossId = -1;
        this.collisionBounds = new RectF();
        this.targetBounds = new RectF();
        this.methodCache = new HashMap();
        this.type = 5;
        this.customAttributes = new HashMap();
    }

    /**
     * Copies configuration and runtime state into a new trigger. The bounds rectangles and the
     * method cache are the same objects as in this instance, so cache entries added through either
     * one are seen by both.
     */
    @Override
    public MotionKey clone() {
        MotionKeyTrigger trigger = new MotionKeyTrigger();
        // copy runs first, then the trigger-specific fields are set.
        trigger.copy(this);
        trigger.frameTag = this.frameTag;
        trigger.negativeCrossMethod = this.negativeCrossMethod;
        trigger.triggerReceiverId = this.triggerReceiverId;
        trigger.positiveCrossMethod = this.positiveCrossMethod;
        trigger.crossMethod = this.crossMethod;
        trigger.triggerId = this.triggerId;
        trigger.collisionId = this.collisionId;
        trigger.collisionView = this.collisionView;
        trigger.slack = this.slack;
        trigger.negativeArmed = this.negativeArmed;
        trigger.positiveArmed = this.positiveArmed;
        trigger.collisionArmed = this.collisionArmed;
        trigger.triggerPosition = this.triggerPosition;
        trigger.lastProgress = this.lastProgress;
        trigger.postLayoutCollision = this.postLayoutCollision;
        trigger.collisionBounds = this.collisionBounds;
        trigger.targetBounds = this.targetBounds;
        trigger.methodCache = this.methodCache;
        return trigger;
    }

    @Override
    public void collectAttributeNames(HashSet<String> attributeNamesSet) {
        return;
    }

    @Override
    public void setCustomAttributes(HashMap<String, AttributeCurve> attributesMap) {
        return;
    }

    /**
     * Reads the KeyTrigger styled attributes and translates each present index to a case code
     * through AttributeIndexMap; any attribute that is absent keeps its constructor default.
     */
    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KeyTrigger);
        SparseIntArray attributeCodes = MotionKeyTrigger.AttributeIndexMap.codes;
        int indexCount = typedArray.getIndexCount();
        int i;
        for (i = 0; i < indexCount; ++i) {
            int index = typedArray.getIndex(i);
            // SparseIntArray.get returns 0 for an unmapped index, which has no case here and falls
            // to default. Codes 1, 2 and 4 fill positiveCrossMethod, crossMethod and
            // negativeCrossMethod.
            switch (MotionKeyTrigger.AttributeIndexMap.codes.get(index)) {
                case 1:
                    this.positiveCrossMethod = typedArray.getString(index);
                    break;
                case 2:
                    this.crossMethod = typedArray.getString(index);
                    break;
                case 4:
                    this.negativeCrossMethod = typedArray.getString(index);
                    break;
                case 5:
                    this.slack = typedArray.getFloat(index, this.slack);
                    break;
                case 6:
                    this.triggerId = typedArray.getResourceId(index, this.triggerId);
                    break;
                case 7:
                    // In the layout editor the value is read as a resource id first, and the raw
                    // string is kept only when no id resolves.
                    if (MotionLayout.IS_IN_EDIT_MODE) {
                        this.targetId = typedArray.getResourceId(index, this.targetId);
                        if (this.targetId == -1) {
                            this.targetString = typedArray.getString(index);
                        }
                    } else {
                        // type 3 is a string value
                        if (typedArray.peekValue(index).type == 3) {
                            this.targetString = typedArray.getString(index);
                        } else {
                            this.targetId = typedArray.getResourceId(index, this.targetId);
                        }
                    }
                    break;
                case 8:
                    this.framePosition = typedArray.getInteger(index, this.framePosition);
                    // The trigger point sits half a frame past the key's position on a 0 to 100
                    // scale; framePosition 50 gives (50 + 0.5) / 100 = 0.505.
                    this.triggerPosition = (this.framePosition + 0.5F) / 100F;
                    break;
                case 9:
                    this.collisionId = typedArray.getResourceId(index, this.collisionId);
                    break;
                case 10:
                    this.postLayoutCollision = typedArray.getBoolean(index, this.postLayoutCollision);
                    break;
                case 11:
                    this.triggerReceiverId = typedArray.getResourceId(index, this.triggerReceiverId);
                    break;
                case 12:
                    this.viewTransitionOnNegativeCrossId = typedArray.getResourceId(index, this.viewTransitionOnNegativeCrossId);
                    break;
                case 13:
                    this.viewTransitionOnCrossId = typedArray.getResourceId(index, this.viewTransitionOnCrossId);
                    break;
                case 14:
                    this.viewTransitionOnPositiveCrossId = typedArray.getResourceId(index, this.viewTransitionOnPositiveCrossId);
                    break;
                // Unrecognised attributes are skipped, and the calls here keep no result.
                default:
                    Integer.toHexString(index);
                    MotionKeyTrigger.AttributeIndexMap.codes.get(index);
                    break;
            }
        }
    }

    /**
     * Decides which of the three events fire for the new progress, notifies listeners if any did,
     * and then acts on the receiver view. The view's parent is cast to MotionLayout whenever an
     * event fires or a receiver id is set, so it must be one in those cases.
     */
    public void onProgress(float progress, View view) {
        boolean fireNegative;
        boolean firePositive;
        boolean fireCollision;
        // Collision mode: events follow whether the two views' rectangles overlap, and progress is
        // not compared with triggerPosition.
        if (this.collisionId != -1) {
            if (this.collisionView == null) {
                // Resolved only while null, by searching under the keyed view's parent.
                this.collisionView = ((ViewGroup) view.getParent()).findViewById(this.collisionId);
            }

            this.measureBounds(this.collisionBounds, this.collisionView, this.postLayoutCollision);
            this.measureBounds(this.targetBounds, view, this.postLayoutCollision);
            // RectF.intersect also shrinks collisionBounds to the overlap. This does not carry
            // over, because both rectangles are remeasured on the next call.
            if (this.collisionBounds.intersect(this.targetBounds)) {
                // Entering overlap fires the negative event once and the collision-flag event
                // once, then re-arms the positive event for the next exit.
                if (this.negativeArmed) {
                    this.negativeArmed = false;
                    fireNegative = true;
                } else {
                    fireNegative = false;
                }

                if (this.collisionArmed) {
                    this.collisionArmed = false;
                    fireCollision = true;
                } else {
                    fireCollision = false;
                }

                this.positiveArmed = true;
                firePositive = false;
            } else {
                // Leaving overlap fires the negative event again and the positive event once, and
                // re-arms the collision-flag event. Since positiveArmed starts true, the first
                // call without overlap also fires the positive event.
                if (!this.negativeArmed) {
                    this.negativeArmed = true;
                    fireNegative = true;
                } else {
                    fireNegative = false;
                }

                if (this.positiveArmed) {
                    this.positiveArmed = false;
                    firePositive = true;
                } else {
                    firePositive = false;
                }

                this.collisionArmed = true;
                fireCollision = false;
            }
        } else {
            // Threshold mode. The negative event fires on a crossing in either direction, because
            // the product of the old and new offsets from triggerPosition is negative only when
            // they have opposite signs.
            if (this.negativeArmed) {
                float trig = this.triggerPosition;
                // From lastProgress 0.4 to progress 0.6 with triggerPosition 0.505: (0.4 - 0.505)
                // * (0.6 - 0.505) = -0.105 * 0.095 < 0, which is a crossing. Landing exactly on
                // the point gives 0 and does not count.
                if ((this.lastProgress - trig) * (progress - trig) < 0.0F) {
                    this.negativeArmed = false;
                    fireNegative = true;
                } else {
                    fireNegative = false;
                }
            } else {
                // A fired event re-arms only once progress is more than slack away from the point.
                // At 0.6 with slack 0.1 the distance 0.095 keeps it disarmed; at 0.7 it re-arms.
                if (Math.abs(progress - this.triggerPosition) > this.slack) {
                    this.negativeArmed = true;
                }
                fireNegative = false;
            }

            if (this.positiveArmed) {
                float trig = this.triggerPosition;
                float offset = progress - trig;
                // The positive event needs a crossing that ends below the point, that is, progress
                // decreasing through it.
                if ((this.lastProgress - trig) * offset < 0.0F && offset < 0.0F) {
                    this.positiveArmed = false;
                    firePositive = true;
                } else {
                    firePositive = false;
                }
            } else {
                if (Math.abs(progress - this.triggerPosition) > this.slack) {
                    this.positiveArmed = true;
                }
                firePositive = false;
            }

            if (this.collisionArmed) {
                float trig = this.triggerPosition;
                float offset = progress - trig;
                // The collision-flag event needs a crossing that ends above the point, that is,
                // progress increasing through it. In the 0.4 to 0.6 example it fires together with
                // the negative event.
                if ((this.lastProgress - trig) * offset < 0.0F && offset > 0.0F) {
                    this.collisionArmed = false;
                    fireCollision = true;
                } else {
                    fireCollision = false;
                }
            } else {
                if (Math.abs(progress - this.triggerPosition) > this.slack) {
                    this.collisionArmed = true;
                }
                fireCollision = false;
            }
        }

        // Saved for the next crossing test before any callback runs.
        this.lastProgress = progress;
        // Listeners receive triggerId, whether the collision-flag event fired, and the progress.
        // The single listener is notified, and so is every listener in the list.
        if (firePositive || fireNegative || fireCollision) {
            MotionLayout parent = (MotionLayout) view.getParent();
            int id = this.triggerId;
            MotionLayout.TransitionListener listener = parent.mTransitionListener;
            if (listener != null) {
                listener.onTransitionTrigger(parent, id, fireCollision, progress);
            }

            CopyOnWriteArrayList<MotionLayout.TransitionListener> listeners = parent.mTransitionListeners;
            if (listeners != null) {
                for (MotionLayout.TransitionListener transitionListener : listeners) {
                    transitionListener.onTransitionTrigger(parent, id, fireCollision, progress);
                }
            }
        }

        View targetView;
        // Method calls and view transitions go to the receiver view when triggerReceiverId is set,
        // and otherwise to the keyed view itself.
        if (this.triggerReceiverId == -1) {
            targetView = view;
        } else {
            targetView = ((MotionLayout) view.getParent()).findViewById(this.triggerReceiverId);
        }

        // Each fired event runs its method name, if any, and then starts its view transition, if
        // any. Several events can fire in one call, and they run in the order positive,
        // collision-flag, negative.
        if (firePositive) {
            if (this.positiveCrossMethod != null) {
                this.invokeTarget(this.positiveCrossMethod, targetView);
            }

            if (this.viewTransitionOnCrossId != -1) {
                ((MotionLayout) view.getParent()).viewTransition(this.viewTransitionOnCrossId, targetView);
            }
        }

        if (fireCollision) {
            if (this.crossMethod != null) {
                this.invokeTarget(this.crossMethod, targetView);
            }

            if (this.viewTransitionOnPositiveCrossId != -1) {
                ((MotionLayout) view.getParent()).viewTransition(this.viewTransitionOnPositiveCrossId, targetView);
            }
        }

        if (fireNegative) {
            if (this.negativeCrossMethod != null) {
                this.invokeTarget(this.negativeCrossMethod, targetView);
            }

            if (this.viewTransitionOnNegativeCrossId != -1) {
                ((MotionLayout) view.getParent()).viewTransition(this.viewTransitionOnNegativeCrossId, targetView);
            }
        }
    }

    /**
     * Fills bounds from the view's layout edges, which are in its parent's coordinates.
     */
    public final void measureBounds(RectF bounds, View view, boolean rotateView) {
        bounds.top = view.getTop();
        bounds.bottom = view.getBottom();
        bounds.left = view.getLeft();
        bounds.right = view.getRight();
        // With rotateView the rectangle is replaced by the bounding box of its image under the
        // view's transformation matrix, so rotation, scale or translation set on the view is
        // included.
        if (rotateView) {
            view.getMatrix().mapRect(bounds);
        }
    }

    /**
     * Runs one configured action on view. A name starting with a dot applies matching custom
     * attributes through their setters. Any other name is called as a public no-argument method,
     * looked up through methodCache.
     */
    public final void invokeTarget(String methodName, View view) {
        Method method = null;
        if (methodName == null) {
            return;
        }

        if (methodName.startsWith(".")) {
            boolean matchAll;
            // A lone dot applies every custom attribute. Otherwise the rest of the name,
            // lowercased, is used as a regular expression that must match a whole lowercased
            // attribute key, so ".alpha" matches a key "Alpha".
            if (methodName.length() != 1) {
                matchAll = false;
            } else {
                matchAll = true;
            }

            if (!matchAll) {
                methodName = methodName.substring(1).toLowerCase(Locale.ROOT);
            }

            for (String key : this.customAttributes.keySet()) {
                String lowerKey = key.toLowerCase(Locale.ROOT);
                if (matchAll || lowerKey.matches(methodName)) {
                    ConstraintAttribute attribute = this.customAttributes.get(key);
                    if (attribute != null) {
                        Class viewClass = view.getClass();
                        String setterName = attribute.mName;
                        // Unless the attribute names a method directly, the setter name is built
                        // from "set" and the attribute name through StringHelper.concatStrings.
                        if (!attribute.mMethod) {
                            setterName = StringHelper.concatStrings("set", setterName);
                        }

                        try {
                            // The attribute type's ordinal picks the setter's parameter type: 1
                            // and 6 take a float, 0 and 7 an int, 2 an int color, 3 a Drawable
                            // built as a ColorDrawable of the color, 4 a CharSequence and 5 a
                            // boolean; other ordinals do nothing.
                            switch (attribute.mType.ordinal()) {
                                case 1:
                                case 6:
                                    viewClass.getMethod(setterName, float.class).invoke(view, attribute.mFloatValue);
                                    break;
                                case 0:
                                case 7:
                                    viewClass.getMethod(setterName, int.class).invoke(view, attribute.mIntegerValue);
                                    break;
                                case 2:
                                    viewClass.getMethod(setterName, int.class).invoke(view, attribute.mColorValue);
                                    break;
                                case 3: {
                                    Method setter = viewClass.getMethod(setterName, Drawable.class);
                                    ColorDrawable drawable = new ColorDrawable();
                                    drawable.setColor(attribute.mColorValue);
                                    setter.invoke(view, drawable);
                                    break;
                                }
                                case 4:
                                    viewClass.getMethod(setterName, CharSequence.class).invoke(view, attribute.mStringValue);
                                    break;
                                case 5:
                                    viewClass.getMethod(setterName, boolean.class).invoke(view, attribute.mBooleanValue);
                                    break;
                                default:
                                    break;
                            }
                        } catch (NoSuchMethodException e) {
                            e.getMessage();
                            viewClass.getName();
                        } catch (IllegalAccessException e) {
                            viewClass.getName();
                        } catch (InvocationTargetException e) {
                            viewClass.getName();
                        }
                    }

                }
            }

            return;
        }

        // A cached null records a name with no such method, so the call returns without another
        // lookup.
        if (this.methodCache.containsKey(methodName)) {
            method = this.methodCache.get(methodName);
            if (method == null) {
                return;
            }
        }

        if (method == null) {
            try {
                // Class.getMethod finds only public methods, including inherited ones.
                method = view.getClass().getMethod(methodName);
                this.methodCache.put(methodName, method);
            } catch (NoSuchMethodException e) {
                this.methodCache.put(methodName, null);
                view.getClass().getSimpleName();
                MotionDebug.getName(view);
                return;
            }
        }

        // Exceptions from the call are caught and dropped, so a failing method does not stop
        // onProgress.
        try {
            method.invoke(view);
        } catch (Exception e) {
            view.getClass().getSimpleName();
            MotionDebug.getName(view);
        }
    }

    /**
     * Maps each KeyTrigger styleable index to the case code used by readAttributes. onCross maps
     * to 4, onNegativeCross to 1 and onPositiveCross to 2, which readAttributes stores in
     * negativeCrossMethod, positiveCrossMethod and crossMethod.
     */
    public static class AttributeIndexMap {
        public static SparseIntArray codes;

        static {
            MotionKeyTrigger.AttributeIndexMap.codes = new SparseIntArray();
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_framePosition, 8);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_onCross, 4);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_onNegativeCross, 1);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_onPositiveCross, 2);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_motionTarget, 7);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_triggerId, 6);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_triggerSlack, 5);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_motion_triggerOnCollision, 9);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_motion_postLayoutCollision, 10);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_triggerReceiver, 11);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_viewTransitionOnCross, 12);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_viewTransitionOnNegativeCross, 13);
            MotionKeyTrigger.AttributeIndexMap.codes.append(R.styleable.KeyTrigger_viewTransitionOnPositiveCross, 14);
        }
    }
}
