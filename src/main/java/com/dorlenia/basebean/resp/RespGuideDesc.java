/*
 * Carries eleven text values as public fields that callers read and assign directly, with no
 * getters or setters; being Serializable lets it travel through Java serialization.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so adding or removing a field changes the computed one, and copies
 * serialized earlier no longer read back.
 */
public class RespGuideDesc implements Serializable{
    public String go_to_energy;
    public String first_energy;
    public String chest_energy;
    public String batch_put_energy;
    public String task_energy;
    public String lottery_draw_energy;
    public String release_dynamic;
    public String release_product;
    public String release_vote;
    public String release_activity;
    public String go_comments;

    /**
     * Prints every field in declaration order, each wrapped in single quotes; a null field shows
     * as null inside the quotes.
     */
    @Override
    public String toString() {
        return "RespGuideDesc{" +
                "go_to_energy='" + go_to_energy + '\'' +
                ", first_energy='" + first_energy + '\'' +
                ", chest_energy='" + chest_energy + '\'' +
                ", batch_put_energy='" + batch_put_energy + '\'' +
                ", task_energy='" + task_energy + '\'' +
                ", lottery_draw_energy='" + lottery_draw_energy + '\'' +
                ", release_dynamic='" + release_dynamic + '\'' +
                ", release_product='" + release_product + '\'' +
                ", release_vote='" + release_vote + '\'' +
                ", release_activity='" + release_activity + '\'' +
                ", go_comments='" + go_comments + '\'' +
                '}';
    }
}
