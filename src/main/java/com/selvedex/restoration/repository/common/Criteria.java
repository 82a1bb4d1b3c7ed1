/*
 * Builds SQL selection strings with "?" placeholders and their matching argument arrays, and nests
 * them with AND or OR, for repository queries, deletes and updates.
 */
package com.selvedex.restoration.repository.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Criteria {

    public static Criteria and(Criteria... criterias) {
        return compound("AND", criterias);
    }

    public static Criteria or(Criteria... criterias) {
        return compound("OR", criterias);
    }

    /**
     * Joins each selection with the conjunction and appends its arguments in the same order, so
     * placeholders and values stay aligned; e.g. and(equals("a","1"), equals("b","2")) gives "(a=?
     * AND b=?)" with ["1","2"]. The parentheses keep a nested compound grouped inside an outer
     * one.
     */
    public static Criteria compound(String conjunction, Criteria... criterias) {
        StringBuilder compoundSelection = new StringBuilder();
        List<String> compoundArgs = new ArrayList<>();
        for (Criteria criteria : criterias) {
            if (compoundSelection.length() > 0) {
                compoundSelection.append(' ').append(conjunction).append(' ');
            }

            compoundSelection.append(criteria.getSelection());
            Collections.addAll(compoundArgs, criteria.getArguments());
        }

        compoundSelection.insert(0, '(');
        compoundSelection.append(')');

        return new Criteria(compoundSelection.toString(), compoundArgs.toArray(new String[compoundArgs.size()]));
    }

    public static Criteria equals(String column, String value) {
        return new Criteria(column + "=?", value);
    }

    public static Criteria notEquals(String column, String value) {
        return new Criteria(column + "!=?", value);
    }

    public static Criteria lessThan(String column, String value) {
        return new Criteria(column + "<?", value);
    }

    public static Criteria greaterThan(String column, String value) {
        return new Criteria(column + ">?", value);
    }

    /**
     * Prefix match: like("model", "Mus") binds "Mus%", which matches any value starting with
     * "Mus".
     */
    public static Criteria like(String column, String value) {
        return new Criteria(column + " LIKE ?", value + "%");
    }

    private String mSelection;
    private String[] mArguments;

    /**
     * Arguments are held as passed, in placeholder order.
     */
    public Criteria(String selection, String... arguments) {
        mSelection = selection;
        mArguments = arguments;
    }

    public String getSelection() {
        return mSelection;
    }

    public String[] getArguments() {
        return mArguments;
    }

}
