#!/usr/bin/env bash
# Installs what the build needs beside Java 17 and Maven: Debian's aapt with the framework resources
# it links against, and the thrift compiler.
set -euo pipefail
need=()
for p in aapt android-framework-res thrift-compiler; do
  dpkg -s "$p" >/dev/null 2>&1 || need+=("$p")
done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
