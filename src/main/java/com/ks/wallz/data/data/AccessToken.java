/*
 * Plain holder for a token response, with fields named after its keys.
 */
package com.ks.wallz.data.data;

public class AccessToken {
    public String access_token;
    public String scope;
    public int created_at;
    public String token_type;
}
