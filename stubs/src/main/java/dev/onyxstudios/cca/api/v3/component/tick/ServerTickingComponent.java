// Stand-in for Cardinal Components API 5 (not served): a component ticked with its entity on the server.
package dev.onyxstudios.cca.api.v3.component.tick;

import dev.onyxstudios.cca.api.v3.component.Component;

public interface ServerTickingComponent extends Component {
    void serverTick();
}
