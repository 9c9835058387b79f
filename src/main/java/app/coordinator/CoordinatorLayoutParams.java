/*
 * Holds the per-child layout settings of a CoordinatorLayout: gravity, anchor, keyline, inset
 * edges and a behavior object, plus flags and offsets set while laying out. The XML constructor
 * reads these from styled attributes. When a behavior class name is given, it resolves short
 * names, loads the class's constructor through a per-thread cache and builds the instance
 * reflectively. The copying constructors take only the superclass values from their argument and
 * start every field here at its default.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import D.b_2;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public int anchorGravity;
    public int anchorId;
    public int keyline;
    public View anchorView;
    public b_2 behavior;
    public boolean didBlockInteraction;
    public boolean hasBehavior = false;
    public final Rect boundsRect;

    public View dependentView;
    public int insetEdge;
    public int dodgeInsetEdges;
    public int offsetX;
    public int offsetY;
    public boolean blocksTouchEvents;
    public boolean blocksNestedScroll;
    public boolean insetsApplied;

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.gravity = 0;
        this.anchorGravity = 0;
        // keyline and anchorId use -1 as their unset value, matching the defaults the XML
        // constructor passes when an attribute is absent.
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }

    /**
     * Type 0 reports blocksTouchEvents, type 1 reports blocksNestedScroll, and any other type
     * returns false.
     */
    public final boolean isBlocking(int type) {
        if (type != 0) {
            if (type != 1) {
                return false;
            }
            return this.blocksNestedScroll;
        }
        return this.blocksTouchEvents;
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, C.a_2.b);
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        boolean hasValue = a.hasValue(3);
        // hasBehavior records only that the attribute exists; if its value is empty, behavior
        // stays null.
        this.hasBehavior = hasValue;
        if (hasValue) {
            String name = a.getString(3);
            String packageActivityClass = CoordinatorLayout.z;
            b_2 behavior = null;
            if (!TextUtils.isEmpty(name)) {
                // A leading dot makes the name relative to the app package, so ".Foo" in package
                // p.q becomes "p.q.Foo"; a name with no '.' gets the string in CoordinatorLayout.z
                // and a dot prefixed unless that string is empty, and any other dotted name is
                // used as is.
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf(46) < 0) {
                    String packageName = CoordinatorLayout.z;
                    if (!TextUtils.isEmpty(packageName)) {
                        name = packageName + '.' + name;
                    }
                }
                try {
                    ThreadLocal threadLocal = CoordinatorLayout.B;
                    // The constructor cache lives in a ThreadLocal, so each thread builds and
                    // reuses its own name-to-constructor map without locking, and a name is looked
                    // up reflectively only the first time on that thread.
                    Map constructors = (Map) threadLocal.get();
                    if (constructors == null) {
                        constructors = new HashMap();
                        threadLocal.set(constructors);
                    }
                    Constructor c = (Constructor) constructors.get(name);
                    if (c == null) {
                        // forName with initialize set to false loads the class without running its
                        // static initializers until an instance is created.
                        c = Class.forName(name, false, context.getClassLoader()).getConstructor(CoordinatorLayout.A);
                        c.setAccessible(true);
                        constructors.put(name, c);
                    }
                    behavior = (b_2) c.newInstance(context, attrs);
                } catch (Exception e) {
                    throw new RuntimeException(n0.a_2.j("Could not inflate Behavior subclass ", name), e);
                }
            }
            this.behavior = behavior;
        }
        a.recycle();
        // This runs after recycle, so c on the new behavior receives these params with every
        // attribute already read.
        b_2 b = this.behavior;
        if (b != null) {
            b.c(this);
        }
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        // super copies the size and margins of p; nothing else from p is carried over.
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.boundsRect = new Rect();
    }
}
