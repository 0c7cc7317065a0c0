// Stand-in for Forge's DistExecutor: runs the code for the dist that the host runs as.
package net.minecraftforge.fml;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor {

    public static <T> T unsafeRunForDist(Supplier<Callable<T>> clientTarget, Supplier<Callable<T>> serverTarget) {
        try {
            return (FMLEnvironment.dist == Dist.CLIENT ? clientTarget : serverTarget).get().call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (FMLEnvironment.dist == dist) {
            toRun.get().run();
        }
    }
}
