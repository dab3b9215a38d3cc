// Small working replacement for the five-stars rating library (not served): hears a rating at or under the upper bound.
package angtrim.com.fivestarslibrary;

public interface NegativeReviewListener {
    void onNegativeReview(int stars);
}
