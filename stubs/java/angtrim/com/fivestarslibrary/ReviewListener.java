// Small working replacement for the five-stars rating library (not served): hears every rating.
package angtrim.com.fivestarslibrary;

public interface ReviewListener {
    void onReview(int stars);
}
