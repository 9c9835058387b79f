// Stand-in for DynamicLink.Builder (renamed): the short-link service is gone, so building a short link fails.
package linkbuilder;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.dynamiclinks.ShortDynamicLink;
import linksimpl.LinkServiceImpl;

public final class LinkBuilder {
    public final LinkServiceImpl service;
    public final Bundle params = new Bundle();

    public LinkBuilder(LinkServiceImpl service) {
        this.service = service;
    }

    public void setPrefix(String prefix) {
        params.putString("domainUriPrefix", prefix);
    }

    public Task<ShortDynamicLink> build() {
        return Tasks.forException(new Exception("Short dynamic links are not available"));
    }
}
