/*
 * Models a brand with an id, name, list position, product count and a landing marker, and can be
 * passed between Android components through a Parcel or through Java serialization. Equality and
 * hashing depend only on the name, ignoring case, while ordering compares names case-sensitively.
 * The Parcel write and read methods handle the five fields in the same order.
 */
package com.fsn.nykaa.model.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Brand implements Parcelable, Comparable<Brand>, Serializable {

	private String name;
	private int brandId;
	private int position;
	private int productCount;
	private String from_landing;

	/**
	 * Sets only the id and name, so position and productCount stay 0 and from_landing stays null.
	 */
	public static Brand generateBrand(int brandId,String name){
		Brand brand = new Brand();
		brand.setBrandId(brandId);
		brand.setName(name);
		return brand;
	}

	@Override
	public boolean equals(Object o) {
		// Matches names ignoring case only, so brands with different ids but the names "Abc" and
		// "aBC" are equal.
		return ((getName().equalsIgnoreCase(((Brand) o).getName())));
	}

	@Override
	public int hashCode() {
		String n = getName();
		if (n == null)
			return 0;
		int h = 0;
		for (int i = 0; i < n.length(); i++) {
			// Each char passes through upper then lower case, so names that are equal under
			// equalsIgnoreCase hash alike; for example, "Ab" gives 31*97+98 = 3105.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(n.charAt(i)));
		}
		return h;
	}

	public int getBrandId() {
		return brandId;
	}

	/**
	 * Returns the upper-cased first character when it is a letter, so 'n' gives 'N'; digits and
	 * other characters give '#'.
	 */
	public char getCharacterIndex() {
		Character c = Character.toUpperCase(getName().charAt(0));

		// Only return the char value if it is a letter
		if (Character.isLetter(c)) {
			return Character.valueOf(c);
		}

		// It is either a number or a special char. Return same
		// for both cases
		String brandName = "!";
		if (Character.valueOf(c).equals(brandName))
			return Character.valueOf(c);

		return Character.valueOf('#');
	}

	public String getFromLanding() {
		return from_landing;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setFromLanding(String from_landing) {
		this.from_landing = from_landing;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	@Override
	public int compareTo(Brand another) {
		// Case-sensitive, unlike equals, so "abc" and "ABC" compare as non-zero even though equals
		// treats them as the same.
		return this.name.compareTo(another.getName());
	}

	public Brand() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeString(name);
		out.writeInt(brandId);
		out.writeInt(position);
		out.writeInt(productCount);
		out.writeString(from_landing);

	}

	public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {

		@Override
		public Brand createFromParcel(Parcel p) {
			return new Brand(p);
		}

		@Override
		public Brand[] newArray(int size) {
			return new Brand[size];
		}
	};

	private Brand(Parcel p) {
		name = p.readString();
		brandId = p.readInt();
		position = p.readInt();
		productCount = p.readInt();
		from_landing = p.readString();
	}

}
