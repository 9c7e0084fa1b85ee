// Stand-in for NeoForge's IPayloadHandler (see README, "The stand-in host").
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
