// Stand-in for GeckoLib: plain replacement written from the mod's calls.
package com.geckolib.constant.dataticket;

/** A typed key for a value kept on a GeoRenderState. Tickets are equal when their ids are. */
public final class DataTicket<D> {
    private final String id;

    private DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
    }

    public static <D> DataTicket<D> create(String id, Class<? extends D> objectType) {
        return new DataTicket<>(id, objectType);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataTicket<?> ticket && ticket.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "DataTicket[" + id + "]";
    }
}
