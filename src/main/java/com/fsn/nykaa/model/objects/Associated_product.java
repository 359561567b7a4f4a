/*
 * Holds one associated product's attributes as a mutable bean: each field has a setter that stores
 * the given value and a getter that returns it, with no validation, parsing or defaults. Every
 * scalar value, including prices, counts, rating and the saleable flag, is kept as a String, so
 * callers must parse and check these values themselves.
 */
package com.fsn.nykaa.model.objects;

public class Associated_product {
	   /**
	    * Every field starts as null; with no declared constructor, the implicit no-argument one
	    * leaves each value unset until its setter is called.
	    */
	   private String type; 
	     private String image_url; 
	     /**
	      * Kept apart from price; nothing here derives one from the other or from discount, so
	      * each must be set on its own.
	      */
	     private String final_price; 
	     private String associated_qty; 
	     private String review_count; 
	     private String rating; 
	     private String id; 
	     private String discount; 
	     private String user_rating; 
	     private String configurable_type; 
	     /**
	      * Stored as text rather than a boolean; no conversion happens here, so how the value is
	      * read is left to the caller.
	      */
	     private String is_saleable; 
	     private String name; 
	     private String description; 
	     private String fbn; 
	     /**
	      * The array fields hold the caller's array itself, not a copy, so later changes made
	      * through the setter's argument or the getter's result show up in this object.
	      */
	     private String[] offers; 
	     private Options[] options; 
	     private String price; 
	     private String delivery_description; 
	     private String sku; 
	     /**
	      * A String even though it reads as a count; no numeric check is made on it.
	      */
	     private String configuration_count; 

	    public void setType(String type){
	        this.type = type;
	    }
	    public String getType(){
	        return this.type;
	    }
	    public void setImage_url(String image_url){
	        this.image_url = image_url;
	    }
	    public String getImage_url(){
	        return this.image_url;
	    }
	    public void setFinal_price(String final_price){
	        this.final_price = final_price;
	    }
	    public String getFinal_price(){
	        return this.final_price;
	    }
	    public void setAssociated_qty(String associated_qty){
	        this.associated_qty = associated_qty;
	    }
	    public String getAssociated_qty(){
	        return this.associated_qty;
	    }
	    public void setReview_count(String review_count){
	        this.review_count = review_count;
	    }
	    public String getReview_count(){
	        return this.review_count;
	    }
	    public void setRating(String rating){
	        this.rating = rating;
	    }
	    public String getRating(){
	        return this.rating;
	    }
	    public void setId(String id){
	        this.id = id;
	    }
	    public String getId(){
	        return this.id;
	    }
	    public void setDiscount(String discount){
	        this.discount = discount;
	    }
	    public String getDiscount(){
	        return this.discount;
	    }
	    public void setUser_rating(String user_rating){
	        this.user_rating = user_rating;
	    }
	    public String getUser_rating(){
	        return this.user_rating;
	    }
	    public void setConfigurable_type(String configurable_type){
	        this.configurable_type = configurable_type;
	    }
	    public String getConfigurable_type(){
	        return this.configurable_type;
	    }
	    public void setIs_saleable(String is_saleable){
	        this.is_saleable = is_saleable;
	    }
	    public String getIs_saleable(){
	        return this.is_saleable;
	    }
	    public void setName(String name){
	        this.name = name;
	    }
	    public String getName(){
	        return this.name;
	    }
	    public void setDescription(String description){
	        this.description = description;
	    }
	    public String getDescription(){
	        return this.description;
	    }
	    public void setFbn(String fbn){
	        this.fbn = fbn;
	    }
	    public String getFbn(){
	        return this.fbn;
	    }
	    public void setOffers(String[] offers){
	        this.offers = offers;
	    }
	    /**
	     * Returns null if setOffers was never called or was given null.
	     */
	    public String[] getOffers(){
	        return this.offers;
	    }
	    public void setOptions(Options[] options){
	        this.options = options;
	    }
	    public Options[] getOptions(){
	        return this.options;
	    }
	    public void setPrice(String price){
	        this.price = price;
	    }
	    public String getPrice(){
	        return this.price;
	    }
	    public void setDelivery_description(String delivery_description){
	        this.delivery_description = delivery_description;
	    }
	    public String getDelivery_description(){
	        return this.delivery_description;
	    }
	    public void setSku(String sku){
	        this.sku = sku;
	    }
	    public String getSku(){
	        return this.sku;
	    }
	    public void setConfiguration_count(String configuration_count){
	        this.configuration_count = configuration_count;
	    }
	    public String getConfiguration_count(){
	        return this.configuration_count;
	    }

}
