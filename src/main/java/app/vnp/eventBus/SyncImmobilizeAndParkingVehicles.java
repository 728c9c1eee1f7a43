package app.vnp.eventBus;

/**
 * EventBus event without payload: the immobilized and parking-mode vehicle lists are to be synced.
 */
public class SyncImmobilizeAndParkingVehicles {
}
