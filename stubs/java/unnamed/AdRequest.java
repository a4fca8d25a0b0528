// Stand-in for the banner and full-screen ad request: it carries nothing, as no ad network exists
// here.
package unnamed;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
