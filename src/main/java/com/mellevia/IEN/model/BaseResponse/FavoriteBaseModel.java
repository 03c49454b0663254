/*
 * Wraps the server's list of the user's favourites, read from the userFavourites key; unknown keys
 * are ignored and the list stays null when that key is absent.
 */
package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.model.Favorite;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteBaseModel extends BaseModel{

    @JsonProperty("userFavourites")
    List<Favorite> userFavourites;

    public List<Favorite> getUserFavourites() {
        return userFavourites;
    }

    public void setUserFavourites(List<Favorite> userFavourites) {
        this.userFavourites = userFavourites;
    }
}
