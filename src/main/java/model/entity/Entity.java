package model.entity;

import android.os.Parcelable;

/**
 * Base of every model: each one writes itself to a Parcel.
 */
public abstract class Entity implements Parcelable {
}
