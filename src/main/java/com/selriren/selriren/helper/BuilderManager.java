/*
 * Supplies preconfigured builders for boom-menu buttons whose text sits outside the circle, each
 * with an icon, a label string resource and a white piece color. There are two independent sets:
 * an eight-entry menu and a six-entry distributer menu, each with its own icon array, label array
 * and cursors. Every builder call advances both cursors of its set by one, so icon and label stay
 * paired only while nothing else calls the single getters. When a cursor reaches the array length
 * it wraps to zero. All this state is static and shared by every caller, not held per instance.
 */
package com.selriren.selriren.helper;

import android.graphics.Color;

import com.selriren.selriren.R;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;

public class BuilderManager
{
    /**
     * Icons for the eight-entry menu, in button order; entry i must line up with entry i of
     * imageResources_name or buttons get mismatched labels.
     */
    private static int[] imageResources = new int[]
    {
            R.drawable.ic_hint_home_white,
            R.drawable.ic_person,
            R.drawable.ic_wallet,
            R.drawable.ic_history,
            R.drawable.ic_lock_white,
            R.drawable.ic_help,
            R.drawable.ic_info,
            R.drawable.ic_logout_white
    };

    private static int[] imageResources_name = new int[]
    {
            R.string.menu_home,
            R.string.menu_profile,
            R.string.menu_wallet,
            R.string.menu_history,
            R.string.menu_change_pass,
            R.string.menu_help,
            R.string.menu_about_us,
            R.string.menu_logout
    };

    /**
     * Read-then-increment cursors into the arrays above; they are never reset except on
     * wraparound, so a second menu built later in the process starts wherever the first left off.
     */
    private static int imageResourceIndex = 0;
    private static int imageResourceIndex_name = 0;


    /**
     * Six-entry distributer set; it has no history or change-password entry, and its third label
     * differs from the main set.
     */
    private static int[] imageResources_distributer = new int[]
            {
                    R.drawable.ic_hint_home_white,
                    R.drawable.ic_person,
                    R.drawable.ic_wallet,
                    R.drawable.ic_help,
                    R.drawable.ic_info,
                    R.drawable.ic_logout_white
            };

    private static int[] imageResources_name_distributer = new int[]
            {
                    R.string.menu_home,
                    R.string.menu_profile,
                    R.string.menu_my_wallet_transcation,
                    R.string.menu_help,
                    R.string.menu_about_us,
                    R.string.menu_logout
            };

    private static int imageResourceIndex_distributer = 0;
    private static int imageResourceIndex_name_distributer = 0;

    /**
     * Returns the icon at the cursor, then advances it; after the eighth call the cursor is 8, so
     * the ninth call resets it and returns the home icon again.
     */
    static int getImageResource()
    {
        if (imageResourceIndex >= imageResources.length)
        {
            imageResourceIndex = 0;
        }
        return imageResources[imageResourceIndex++];
    }

    static int getImageResource_name()
    {
        if (imageResourceIndex_name >= imageResources_name.length)
        {
            imageResourceIndex_name = 0;
        }
        return imageResources_name[imageResourceIndex_name++];
    }
    /**
     * Each call takes the next icon and the next label in that order, so building eight buttons in
     * sequence yields home through logout, each with its matching text.
     */
    public static TextOutsideCircleButton.Builder getTextOutsideCircleButtonBuilderWithDifferentPieceColor()
    {
        return new TextOutsideCircleButton.Builder()
                .normalImageRes(getImageResource())
                .normalTextRes(getImageResource_name())
                .pieceColor(Color.WHITE);
    }

    static int getImageResource_distributer()
    {
        if (imageResourceIndex_distributer >= imageResources_distributer.length)
        {
            imageResourceIndex_distributer = 0;
        }
        return imageResources_distributer[imageResourceIndex_distributer++];
    }

    static int getImageResource_name_distributer()
    {
        if (imageResourceIndex_name_distributer >= imageResources_name_distributer.length)
        {
            imageResourceIndex_name_distributer = 0;
        }
        return imageResources_name_distributer[imageResourceIndex_name_distributer++];
    }
    /**
     * Same as the main builder but drawing from the distributer arrays and cursors, so the two
     * menus do not disturb each other's positions.
     */
    public static TextOutsideCircleButton.Builder getTextOutsideCircleButtonBuilderWithDifferentPieceColor_distributer()
    {
        return new TextOutsideCircleButton.Builder()
                .normalImageRes(getImageResource_distributer())
                .normalTextRes(getImageResource_name_distributer())
                .pieceColor(Color.WHITE);
    }


    /**
     * Eager singleton; the instance carries no fields of its own because all state is static.
     */
    private static BuilderManager ourInstance = new BuilderManager();

    public static BuilderManager getInstance() {
        return ourInstance;
    }

    private BuilderManager() {
    }
}
