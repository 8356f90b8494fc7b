/*
 * Mutable pair of rubric and optional subrubric ids for a query.
 */
package ru.weltelor.android.auto.api.auto.param;

public final class RubricParams {
    public String rubric;
    public String subrubric;

    public RubricParams(String rubric, String subrubric) {
        this.rubric = rubric;
        this.subrubric = subrubric;
    }
}
