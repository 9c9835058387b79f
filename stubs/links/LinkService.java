// Stand-in for FirebaseDynamicLinks (renamed, the link-building entry point).
package links;

import linksimpl.LinkServiceImpl;

public abstract class LinkService {
    private static LinkService instance;

    public static synchronized LinkService getInstance() {
        if (instance == null) {
            instance = new LinkServiceImpl();
        }
        return instance;
    }
}
