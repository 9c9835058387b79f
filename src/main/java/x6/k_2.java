package x6;

/** RxJava FlowableEmitter (renamed). */
public interface k_2 {
}
