package cardview;

// The card a background and its shadow padding belong to (androidx.cardview keeps its own such type
// package-private).
public interface CardViewHost {
}
