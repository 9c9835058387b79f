// Stand-in for FirebaseDynamicLinksImpl (renamed): the service behind links.LinkService.
package linksimpl;

import links.LinkService;

public final class LinkServiceImpl extends LinkService {
}
