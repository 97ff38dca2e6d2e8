package com.jalmerio.arduinobluetoothcontroller.activityList;

import com.jalmerio.arduinobluetoothcontroller.billing.data.SkuData;

/**
 *
 * ActivityItem class holds the information that is needed to start an activity.
 *
 */
public class ActivityItem {

    /* Name of the activity */
    private String name;

    /* Image resource of the activity */
    private int imageId;

    /* Whether the activity is a pro version or not */
    private boolean pro;

    /* Main class of the activity */
    private Class activityClass;

    /**
     * Set only by the four-argument constructor or setSkuData. Items built as free items keep it
     * null.
     */
    private SkuData skuData;

    /**
     * Leaves every field at its default: name null, imageId 0, pro false.
     */
    public ActivityItem() {

    }

    /**
     * Builds a free item: pro is false and skuData stays null.
     */
    public ActivityItem(String name, int imageId, Class activityClass) {
        this.name = name;
        this.imageId = imageId;
        this.activityClass = activityClass;
        pro = false;
    }

    /**
     * Builds a pro item: pro is always true, and the SKU identifies the purchase.
     */
    public ActivityItem(String name, int imageId, Class activityClass, SkuData skuData) {
        this.name = name;
        this.imageId = imageId;
        this.activityClass = activityClass;
        pro = true;
        this.skuData = skuData;
    }



    public SkuData getSkuData() {
        return skuData;
    }

    public void setSkuData(SkuData skuData) {
        this.skuData = skuData;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isPro() {
        return pro;
    }

    /**
     * Does not touch skuData, so pro and skuData can disagree after this call.
     */
    public void setPro(boolean pro) {
        this.pro = pro;
    }
}
